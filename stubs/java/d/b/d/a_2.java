// Stand-in for zxing's BarcodeFormat (scrambled name as the app calls it).
package d.b.d;

public enum a_2 {
    CODE_128,
    QR_CODE
}
