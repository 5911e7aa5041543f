// Stand-in for ExoPlayer's AdsLoader (scrambled).
package d.b.b.b.i.a;

public interface b_2 {
    /** setPlayer */
    void a(d.b.b.b.D player);

    void release();
}
