// Stand-in for zxing's BitMatrix (scrambled name); hands on to com.google.zxing.common.BitMatrix.
package d.b.d.b;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    private final BitMatrix matrix;

    public b_2(int width, int height) {
        matrix = new BitMatrix(width, height);
    }

    /** setRegion: sets a square of bits. */
    public void a(int left, int top, int width, int height) {
        matrix.setRegion(left, top, width, height);
    }

    /** The zxing matrix that holds the bits. */
    public BitMatrix toBitMatrix() {
        return matrix;
    }
}
