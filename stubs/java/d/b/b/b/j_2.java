// Stand-in for ExoPlayer's ExoPlaybackException (scrambled member names as the app calls them).
package d.b.b.b;

import java.io.IOException;

public final class j_2 extends Exception {
    /** type: 0 source, 1 renderer, 2 unexpected */
    public final int a;

    public j_2(int type, Throwable cause) {
        super(cause);
        a = type;
    }

    /** getRendererException */
    public Exception a() {
        if (a != 1) {
            throw new IllegalStateException();
        }
        return (Exception) getCause();
    }

    /** getSourceException */
    public IOException b() {
        if (a != 0) {
            throw new IllegalStateException();
        }
        return (IOException) getCause();
    }
}
