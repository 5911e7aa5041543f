// Stand-in for ExoPlayer's UnrecognizedInputFormatException (scrambled).
package d.b.b.b.i;

import java.io.IOException;

public class Q extends IOException {
    public Q(String message) {
        super(message);
    }
}
