// Stand-in for ExoPlayer's PlaybackParameters; the stand-in player never changes speed, so it only names the type.
package com.google.android.exoplayer2;

/**
 * Lacks speed and pitch.
 */
public final class PlaybackParameters {
}
