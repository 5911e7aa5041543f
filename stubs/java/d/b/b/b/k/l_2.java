// Stand-in for ExoPlayer's TrackSelection (scrambled); the app names only its Factory.
package d.b.b.b.k;

public interface l_2 {
    /** TrackSelection.Factory */
    interface a_2 {
    }
}
