// Stand-in for ExoPlayer's SsMediaSource: an adaptive stream, its duration is not known before playing.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource implements MediaSource {
    final Uri uri;
    final FilteringManifestParser manifestParser;

    SsMediaSource(Uri uri, FilteringManifestParser manifestParser) {
        this.uri = uri;
        this.manifestParser = manifestParser;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;
        private FilteringManifestParser manifestParser;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setManifestParser(FilteringManifestParser manifestParser) {
            this.manifestParser = manifestParser;
            return this;
        }

        public SsMediaSource createMediaSource(Uri uri) {
            // The data source factory is never handed on, so nothing loads the manifest;
            // ExoPlayer's source reads it through that factory.
            return new SsMediaSource(uri, manifestParser);
        }
    }
}
