// Stand-in for ExoPlayer's ControlDispatcher (scrambled).
package d.b.b.b;

public interface e_2 {
    /** dispatchSetPlayWhenReady */
    boolean b(D player, boolean playWhenReady);
}
