// Stand-in for ExoPlayer's ControlDispatcher.
package com.google.android.exoplayer2;

/**
 * Only one of ExoPlayer's dispatch methods.
 */
public interface ControlDispatcher {
    boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady);
}
