// Stand-in for ExoPlayer's ExtractorMediaSource (scrambled): a progressive file at a URI; its duration is read with the
// framework's MediaMetadataRetriever, or from a WAV header fetched over HTTP where the retriever can't tell.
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
            if (duration == null && ("http".equals(scheme) || "https".equals(scheme))) {
                return wavDurationMs(uri.toString());
            }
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

    /** A canonical 44-byte WAV header's data size over its byte rate; TIME_UNSET for anything else. */
    private static long wavDurationMs(String url) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (java.io.InputStream in = connection.getInputStream()) {
                byte[] header = in.readNBytes(44);
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(header).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                if (header.length < 44 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157 || b.getInt(28) <= 0) {
                    return d.b.b.b.D.TIME_UNSET;
                }
                return (b.getInt(40) & 0xffffffffL) * 1000 / b.getInt(28);
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            return d.b.b.b.D.TIME_UNSET;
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
