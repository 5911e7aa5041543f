// Stand-in for ExoPlayer's DashMediaSource (scrambled): an adaptive stream, its duration is not known before playing.
package d.b.b.b.i.c;

import android.net.Uri;

public final class g_2 implements d.b.b.b.i.E {
    final Uri uri;
    final d.b.b.b.h.t manifestParser;

    g_2(Uri uri, d.b.b.b.h.t manifestParser) {
        this.uri = uri;
        this.manifestParser = manifestParser;
    }

    /** Factory */
    public static final class c_2 {
        private final d.b.b.b.l.m_2.a_2 dataSourceFactory;
        private d.b.b.b.h.t manifestParser;

        public c_2(d.b.b.b.l.m_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** setManifestParser */
        public c_2 a(d.b.b.b.h.t manifestParser) {
            this.manifestParser = manifestParser;
            return this;
        }

        /** createMediaSource */
        public g_2 a(Uri uri) {
            return new g_2(uri, manifestParser);
        }
    }
}
