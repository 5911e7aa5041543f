package pk.valrivik.android.activities;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.cast.framework.e_2;

class CastButtonVisibilityListener implements e_2 {
    final BaseDrawerActivity activity;

    CastButtonVisibilityListener(BaseDrawerActivity baseDrawerActivity) {
        this.activity = baseDrawerActivity;
    }

    @Override
    public void m(int newState) {
        // 1: no cast devices available
        if (newState != 1) {
            new Handler().postDelayed(() -> {
                if ((activity.mediaRouteMenuItem != null) && (activity.mediaRouteMenuItem.isVisible())) {
                    Log.d(BaseDrawerActivity.TAG, "Cast Icon is visible");
                    activity.showCastTooltip();
                }
            }, 1000);
        }
    }
}
