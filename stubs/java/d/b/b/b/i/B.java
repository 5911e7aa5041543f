// Stand-in for ExoPlayer's ExtractorMediaSource (scrambled): a progressive file at a URI; its duration is read with the
// framework's MediaMetadataRetriever, or from a WAV file's header over HTTP when the retriever finds none.
package d.b.b.b.i;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class B implements E {
    private final Uri uri;

    B(Uri uri) {
        this.uri = uri;
    }

    @Override
    public long probeDurationMs(Context context) {
        String scheme = uri.getScheme();
        boolean remote = "http".equals(scheme) || "https".equals(scheme);
        String duration = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (remote) {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            } else {
                retriever.setDataSource(context, uri);
            }
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            // no metadata to be had
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
        if (duration != null) {
            return Long.parseLong(duration);
        }
        return remote ? wavDurationMs() : d.b.b.b.D.TIME_UNSET;
    }

    /** The length of a canonical WAV (44-byte header: byte rate at 28, "data" and its size at 36), else TIME_UNSET. */
    private long wavDurationMs() {
        byte[] header = new byte[44];
        try (DataInputStream in = new DataInputStream(new URL(uri.toString()).openStream())) {
            in.readFully(header);
        } catch (IOException e) {
            return d.b.b.b.D.TIME_UNSET;
        }
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        String riff = new String(header, 0, 4, StandardCharsets.US_ASCII) + new String(header, 8, 4, StandardCharsets.US_ASCII);
        long byteRate = b.getInt(28) & 0xFFFFFFFFL;
        if (!riff.equals("RIFFWAVE") || !new String(header, 36, 4, StandardCharsets.US_ASCII).equals("data") || byteRate == 0) {
            return d.b.b.b.D.TIME_UNSET;
        }
        return (b.getInt(40) & 0xFFFFFFFFL) * 1000 / byteRate;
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
