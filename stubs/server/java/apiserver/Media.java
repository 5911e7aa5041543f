package apiserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Generates the files the server hands out: solid-colour PNG covers and silent WAV clips. */
final class Media {
    static final int COVER_SIZE = 96;
    static final int SAMPLE_RATE = 8000;

    private Media() {}

    /** "#RRGGBB" if given, else a colour derived from the key, so each item keeps its own colour. */
    static int colour(String hex, String key) {
        if (hex != null && hex.matches("#[0-9A-Fa-f]{6}")) return Integer.parseInt(hex.substring(1), 16);
        int h = key.hashCode();
        return ((h & 0x7F) + 0x60) << 16 | (((h >> 8) & 0x7F) + 0x60) << 8 | (((h >> 16) & 0x7F) + 0x60);
    }

    /** A COVER_SIZE x COVER_SIZE 8-bit RGB PNG filled with one colour. */
    static byte[] png(int rgb) {
        int w = COVER_SIZE, h = COVER_SIZE;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A mono 8-bit PCM WAV of the given length in seconds, all silence. */
    static byte[] wav(int seconds) {
        int n = SAMPLE_RATE * Math.max(1, seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        byte[] silence = new byte[n];
        Arrays.fill(silence, (byte) 0x80); // 8-bit PCM is unsigned; 128 is the zero line
        b.put(silence);
        return b.array();
    }
}
