// Stand-in for ExoPlayer's HlsMediaSource (scrambled): an adaptive stream, its duration is not known before playing.
package d.b.b.b.i.d;

import android.net.Uri;

public final class m_2 implements d.b.b.b.i.E {
    final Uri uri;
    final d.b.b.b.i.d.b.b_2 playlistParserFactory;

    m_2(Uri uri, d.b.b.b.i.d.b.b_2 playlistParserFactory) {
        this.uri = uri;
        this.playlistParserFactory = playlistParserFactory;
    }

    /** Factory */
    public static final class a_2 {
        private final d.b.b.b.l.m_2.a_2 dataSourceFactory;
        private d.b.b.b.i.d.b.b_2 playlistParserFactory;

        public a_2(d.b.b.b.l.m_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** setPlaylistParserFactory */
        public a_2 a(d.b.b.b.i.d.b.b_2 playlistParserFactory) {
            this.playlistParserFactory = playlistParserFactory;
            return this;
        }

        /** createMediaSource */
        public m_2 a(Uri uri) {
            return new m_2(uri, playlistParserFactory);
        }
    }
}
