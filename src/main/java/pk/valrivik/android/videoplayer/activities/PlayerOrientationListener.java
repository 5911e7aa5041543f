/*
 * Adds nothing to FullscreenOrientationListener; it only ties the listener to a
 * VideoPlayerActivity.
 */
package pk.valrivik.android.videoplayer.activities;

import android.content.Context;

/**
 * VideoPlayerActivity's tilt listener, enabled while the screen is resumed: the same fullscreen
 * switch as the base screen's.
 */
class PlayerOrientationListener extends FullscreenOrientationListener {

    PlayerOrientationListener(VideoPlayerActivity owner, Context context, int rate) {
        super(owner, context, rate);
    }
}
