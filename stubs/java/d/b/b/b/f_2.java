// Stand-in for ExoPlayer's DefaultControlDispatcher (scrambled).
package d.b.b.b;

public class f_2 implements e_2 {
    @Override
    public boolean b(D player, boolean playWhenReady) {
        player.a(playWhenReady);
        return true;
    }
}
