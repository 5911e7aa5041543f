// Stand-in for ExoPlayer's AdaptiveTrackSelection (scrambled); the app names only its Factory.
package d.b.b.b.k;

public final class a_2 {
    private a_2() {
    }

    /** Factory */
    public static final class a_3 implements l_2.a_2 {
    }
}
