// Stand-in for ExoPlayer's ExtractorMediaSource (scrambled): a progressive file at a URI; its duration is read with the
// framework's MediaMetadataRetriever.
package d.b.b.b.i;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.HashMap;

public final class B implements E {
    private final Uri uri;

    B(Uri uri) {
        this.uri = uri;
    }

    @Override
    public long probeDurationMs(Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? d.b.b.b.D.TIME_UNSET : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return d.b.b.b.D.TIME_UNSET;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    /** Factory */
    public static final class a_2 {
        private final d.b.b.b.l.m_2.a_2 dataSourceFactory;

        public a_2(d.b.b.b.l.m_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource */
        public B a(Uri uri) {
            return new B(uri);
        }
    }
}
