// Stand-in for ExoPlayer's DefaultHlsPlaylistParserFactory.
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.offline.StreamKey;
import java.util.List;

public final class DefaultHlsPlaylistParserFactory {
    final List<StreamKey> streamKeys;

    /**
     * Only stores the keys and creates no playlist parsers.
     */
    public DefaultHlsPlaylistParserFactory(List<StreamKey> streamKeys) {
        this.streamKeys = streamKeys;
    }
}
