// Stand-in for ExoPlayer's HlsPlaylistTracker; the app names only its exception.
package com.google.android.exoplayer2.source.hls.playlist;

import java.io.IOException;

public interface HlsPlaylistTracker {
    final class PlaylistStuckException extends IOException {
        public PlaylistStuckException(String url) {
            super(url);
        }
    }
}
