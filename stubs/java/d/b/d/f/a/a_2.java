// Stand-in for zxing's QR ErrorCorrectionLevel (scrambled name); the constants are zxing's.
package d.b.d.f.a;

public enum a_2 {
    L, M, Q, H;

    public com.google.zxing.qrcode.decoder.ErrorCorrectionLevel toZxing() {
        return com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(name());
    }
}
