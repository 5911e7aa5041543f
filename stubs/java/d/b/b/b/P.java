// Stand-in for ExoPlayer's Timeline (scrambled); only the type is named by the app.
package d.b.b.b;

public abstract class P {
}
