// Stand-in for zxing's ByteMatrix (scrambled names); wraps com.google.zxing.qrcode.encoder.ByteMatrix.
package d.b.d.f.b;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class b_2 {
    private final ByteMatrix matrix;

    b_2(ByteMatrix matrix) {
        this.matrix = matrix;
    }

    /** get(x, y) */
    public byte a(int x, int y) {
        return matrix.get(x, y);
    }

    /** getHeight */
    public int b() {
        return matrix.getHeight();
    }

    /** getWidth */
    public int c() {
        return matrix.getWidth();
    }
}
