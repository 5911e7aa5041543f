// Stand-in for ExoPlayer's PlaybackParameters (scrambled); the stand-in player never changes speed, so it only names the type.
package d.b.b.b;

public final class B {
}
