/*
 * Adds nothing to FullscreenOrientationListener; it only ties the listener to a
 * JWVideoPlayerActivity.
 */
package pk.valrivik.android.videoplayer.activities;

import android.content.Context;

/**
 * JWVideoPlayerActivity's tilt listener, in place of the base screen's: the same fullscreen switch.
 */
class JWOrientationListener extends FullscreenOrientationListener {

    JWOrientationListener(JWVideoPlayerActivity owner, Context context, int rate) {
        super(owner, context, rate);
    }
}
