// Stand-in for ExoPlayer's text Cue (scrambled); only the type is named by the app.
package d.b.b.b.j;

public class b_2 {
}
