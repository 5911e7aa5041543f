// Stand-in for ExoPlayer's TrackSelectionArray (scrambled); only the type is named by the app.
package d.b.b.b.k;

public final class m_2 {
}
