/*
 * Reacts to Cast state changes for a BaseDrawerActivity by showing its Cast tooltip one second
 * later if the route menu item exists and is visible.
 */
package pk.valrivik.android.activities;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.cast.framework.CastStateListener;

class CastButtonVisibilityListener implements CastStateListener {
    final BaseDrawerActivity activity;

    CastButtonVisibilityListener(BaseDrawerActivity baseDrawerActivity) {
        this.activity = baseDrawerActivity;
    }

    @Override
    public void onCastStateChanged(int newState) {
        // 1: no cast devices available
        if (newState != 1) {
            // The route item's visibility is checked when the delayed runnable runs, not when the
            // state changes.
            new Handler().postDelayed(() -> {
                if ((activity.mediaRouteMenuItem != null) && (activity.mediaRouteMenuItem.isVisible())) {
                    Log.d(BaseDrawerActivity.TAG, "Cast Icon is visible");
                    activity.showCastTooltip();
                }
            }, 1000);
        }
    }
}
