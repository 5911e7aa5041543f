/*
 * Checks the QR writer from start to finish: the size and placement of modules in the returned
 * matrix, the quiet zone the MARGIN hint controls, and the arguments it refuses. The first test
 * also turns the matrix into pixels and reads it back with ZXing's own reader, which shows that
 * the symbol is valid.
 */
package app.qr.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.util.Collections;

import org.junit.Test;

public class QRCodeWriterTest {

    private final QRCodeWriter writer = new QRCodeWriter();

    @Test
    public void encodesAScaledCentredSymbolThatDecodesBack() throws Exception {
        BitMatrix matrix = writer.encode("hello", BarcodeFormat.QR_CODE, 200, 200, null);
        assertEquals(200, matrix.getWidth());
        assertEquals(200, matrix.getHeight());
        // Version 1 is 21 modules, scaled by 200 / 29 = 6 and padded by (200 - 126) / 2 = 37:
        // the finder pattern's top-left module fills the 6x6 square at (37, 37).
        assertTrue(matrix.get(37, 37) && matrix.get(42, 42));
        // Pixel 36 lies in the padding just outside the symbol, so it must be unset.
        assertFalse(matrix.get(36, 36));
        // Set modules become opaque black and unset ones opaque white, row by row, which is the
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        assertEquals("hello", new QRCodeReader().decode(bitmap).getText());
    }

    @Test
    public void marginHintSetsTheQuietZone() throws Exception {
        // A requested size of 0 gives the bare symbol plus the default margin: 21 modules plus 4
        // on each side makes 29.
        assertEquals(29, writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0, null).getWidth());
        BitMatrix bare = writer.encode("hello", BarcodeFormat.QR_CODE, 0, 0, Collections.singletonMap(EncodeHintType.MARGIN, "0"));
        assertEquals(21, bare.getWidth());
        // With a margin of "0" the finder pattern's corner module sits at (0, 0).
        assertTrue(bare.get(0, 0));
    }

    @Test
    public void rejectsBadArguments() throws Exception {
        // Empty contents, a format other than QR_CODE and a negative width each have to throw
        // IllegalArgumentException.
        assertThrowsIae(() -> writer.encode("", BarcodeFormat.QR_CODE, 10, 10, null));
        assertThrowsIae(() -> writer.encode("x", BarcodeFormat.CODE_128, 10, 10, null));
        assertThrowsIae(() -> writer.encode("x", BarcodeFormat.QR_CODE, -1, 10, null));
    }

    private interface Call {
        void run() throws Exception;
    }

    /**
     * Fails if the call returns normally. The AssertionError is not caught by the
     * IllegalArgumentException handler, and neither is any other exception type, so both fail the
     * test.
     */
    private static void assertThrowsIae(Call call) throws Exception {
        try {
            call.run();
            throw new AssertionError("expected IllegalArgumentException");
        } catch (IllegalArgumentException expected) {
        }
    }
}
