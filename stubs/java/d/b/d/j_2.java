// Stand-in for zxing's WriterException (scrambled name).
package d.b.d;

public class j_2 extends Exception {
    public j_2(Throwable cause) {
        super(cause);
    }
}
