// Stand-in for ExoPlayer's ExtractorMediaSource: a progressive file at a URI; its duration is read with the
// framework's MediaMetadataRetriever, or from a WAV file's header over HTTP when the retriever finds none.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    ExtractorMediaSource(Uri uri) {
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
        return remote ? wavDurationMs() : Player.TIME_UNSET;
    }

    /** The length of a canonical WAV (44-byte header: byte rate at 28, "data" and its size at 36), else TIME_UNSET. */
    private long wavDurationMs() {
        byte[] header = new byte[44];
        try (DataInputStream in = new DataInputStream(new URL(uri.toString()).openStream())) {
            in.readFully(header);
        } catch (IOException e) {
            return Player.TIME_UNSET;
        }
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        String riff = new String(header, 0, 4, StandardCharsets.US_ASCII) + new String(header, 8, 4, StandardCharsets.US_ASCII);
        long byteRate = b.getInt(28) & 0xFFFFFFFFL;
        if (!riff.equals("RIFFWAVE") || !new String(header, 36, 4, StandardCharsets.US_ASCII).equals("data") || byteRate == 0) {
            return Player.TIME_UNSET;
        }
        // Unlike ExoPlayer, which finds the duration with its own extractors while loading, this
        // reads it here as data size × 1000 / byte rate, so 88200 bytes at 44100 bytes/s gives
        // 2000 ms.
        return (b.getInt(40) & 0xFFFFFFFFL) * 1000 / byteRate;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            // The data source factory is ignored; ExoPlayer loads the media through it.
            return new ExtractorMediaSource(uri);
        }
    }
}
