// Stand-in for zxing's EncodeHintType (scrambled name); each constant names the real hint it stands for.
package d.b.d;

public enum c_2 {
    ERROR_CORRECTION,
    MARGIN
}
