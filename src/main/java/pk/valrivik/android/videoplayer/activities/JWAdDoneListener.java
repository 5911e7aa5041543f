/*
 * Registered once on the JWPlayerView by JWAdVideoPlayerActivity.registerPlayerListeners; on the
 * ad-complete event it works on the activity's package-private fields.
 */
package pk.valrivik.android.videoplayer.activities;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.longtailvideo.jwplayer.listeners.OnAdCompleteListener;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;

/**
 * Same teardown as AdEventListener.onAllAdsCompleted(): it removes the ad fragment, hides the
 * container, sets adFailed and finishes with result 1.
 */
class JWAdDoneListener implements OnAdCompleteListener {

    final JWAdVideoPlayerActivity activity;

    JWAdDoneListener(JWAdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        try {
            FragmentTransaction adFragmentTransaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            // The null check matters because JWAdVideoPlayerActivity never assigns adFragment;
            // when it is null, an empty transaction is committed.
            if (activity.adFragment != null) adFragmentTransaction.remove(activity.adFragment);
            adFragmentTransaction.commit();
        } catch (Exception ex) {
            // A failing commit is only logged, and the teardown below still runs.
            Log.d("", ex.getMessage());
        }
        activity.adContainer.setVisibility(View.GONE);
        activity.adFailed = true;
        activity.finishWithResult();
    }
}
