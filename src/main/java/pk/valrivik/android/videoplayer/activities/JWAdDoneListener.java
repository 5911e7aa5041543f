package pk.valrivik.android.videoplayer.activities;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.D;

import com.longtailvideo.jwplayer.listeners.OnAdCompleteListener;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;

/**
 * Same teardown as AdEventListener.e(): it removes the ad fragment, hides the container, sets
 * adFailed and finishes with result 1.
 */
class JWAdDoneListener implements OnAdCompleteListener {

    final JWAdVideoPlayerActivity activity;

    JWAdDoneListener(JWAdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        // A failed removal is only logged, so the activity still finishes.
        try {
            D adFragmentTransaction = activity.A()
                    .a();
            if (activity.adFragment != null) adFragmentTransaction.d(activity.adFragment);
            adFragmentTransaction.a();
        } catch (Exception ex) {
            Log.d("", ex.getMessage());
        }
        activity.adContainer.setVisibility(View.GONE);
        activity.adFailed = true;
        activity.finishWithResult();
    }
}
