/*
 * Turns raw tilt angles into the ad screen's orientationState without rotating the screen.
 */
package pk.valrivik.android.videoplayer.activities;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * The ad screen stays in portrait; this only records the tilt in orientationState: 0 upright, 1
 * landscape, 2 reverse landscape, using FullscreenOrientationListener's angle bands. Angles in
 * the gaps leave it unchanged.
 */
class AdOrientationListener extends OrientationEventListener {

    final JWAdVideoPlayerActivity activity;

    AdOrientationListener(JWAdVideoPlayerActivity activity, Context context, int rate) {
        super(context, rate);
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // For example, 270 gives 1 and 90 gives 2. An angle such as 45, exactly 30 or exactly 330,
        // or ORIENTATION_UNKNOWN (-1), matches no band.
        if (orientation > 240 && orientation < 300) {
            activity.orientationState = 1;
        } else if (orientation > 60 && orientation < 120) {
            activity.orientationState = 2;
        } else if (orientation > 330 || (orientation >= 0 && orientation < 30)) {
            activity.orientationState = 0;
        }
    }
}
