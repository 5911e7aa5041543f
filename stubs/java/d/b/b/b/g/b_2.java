// Stand-in for ExoPlayer's Metadata (scrambled); only the type is named by the app.
package d.b.b.b.g;

public final class b_2 {
}
