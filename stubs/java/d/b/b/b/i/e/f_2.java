// Stand-in for ExoPlayer's SsMediaSource (scrambled): an adaptive stream, its duration is not known before playing.
package d.b.b.b.i.e;

import android.net.Uri;

public final class f_2 implements d.b.b.b.i.E {
    final Uri uri;
    final d.b.b.b.h.t manifestParser;

    f_2(Uri uri, d.b.b.b.h.t manifestParser) {
        this.uri = uri;
        this.manifestParser = manifestParser;
    }

    /** Factory */
    public static final class a_2 {
        private final d.b.b.b.l.m_2.a_2 dataSourceFactory;
        private d.b.b.b.h.t manifestParser;

        public a_2(d.b.b.b.l.m_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** setManifestParser */
        public a_2 a(d.b.b.b.h.t manifestParser) {
            this.manifestParser = manifestParser;
            return this;
        }

        /** createMediaSource */
        public f_2 a(Uri uri) {
            return new f_2(uri, manifestParser);
        }
    }
}
