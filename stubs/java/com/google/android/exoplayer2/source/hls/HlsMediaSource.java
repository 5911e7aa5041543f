// Stand-in for ExoPlayer's HlsMediaSource: an adaptive stream, its duration is not known before playing.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {
    final Uri uri;
    final DefaultHlsPlaylistParserFactory playlistParserFactory;

    HlsMediaSource(Uri uri, DefaultHlsPlaylistParserFactory playlistParserFactory) {
        this.uri = uri;
        this.playlistParserFactory = playlistParserFactory;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private DefaultHlsPlaylistParserFactory playlistParserFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setPlaylistParserFactory(DefaultHlsPlaylistParserFactory playlistParserFactory) {
            this.playlistParserFactory = playlistParserFactory;
            return this;
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            // The data source factory is never handed on, so nothing loads the playlists;
            // ExoPlayer's source reads them through that factory.
            return new HlsMediaSource(uri, playlistParserFactory);
        }
    }
}
