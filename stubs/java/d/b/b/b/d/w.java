// Stand-in for ExoPlayer's DefaultDrmSessionManager (scrambled); the stand-in player decrypts nothing.
package d.b.b.b.d;

public class w {
    /** releases the DRM session (nothing is held) */
    public void c() {
    }
}
