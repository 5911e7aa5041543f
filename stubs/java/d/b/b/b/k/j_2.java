// Stand-in for ExoPlayer's RandomTrackSelection (scrambled); the app names only its Factory.
package d.b.b.b.k;

public final class j_2 {
    private j_2() {
    }

    /** Factory */
    public static final class a_2 implements l_2.a_2 {
    }
}
