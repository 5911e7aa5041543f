// Stand-in for zxing's QRCode (scrambled names); wraps com.google.zxing.qrcode.encoder.QRCode.
package d.b.d.f.b;

import com.google.zxing.qrcode.encoder.QRCode;

public final class g_2 {
    private final QRCode code;

    g_2(QRCode code) {
        this.code = code;
    }

    /** getMatrix */
    public b_2 a() {
        return code.getMatrix() == null ? null : new b_2(code.getMatrix());
    }
}
