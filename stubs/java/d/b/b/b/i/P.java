// Stand-in for ExoPlayer's TrackGroupArray (scrambled).
package d.b.b.b.i;

public final class P {
    /** length */
    public final int b;

    public P(int length) {
        b = length;
    }
}
