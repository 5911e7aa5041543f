/*
 * Handles a skipped ad the way JWAdDoneListener handles a completed one: it removes adFragment
 * when present, hides adContainer, sets adFailed and finishes JWAdVideoPlayerActivity with result
 * 1, so the caller treats a skip as a finished ad.
 */
package pk.valrivik.android.videoplayer.activities;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.listeners.OnAdSkippedListener;

class JWAdSkipListener implements OnAdSkippedListener {

    final JWAdVideoPlayerActivity activity;

    JWAdSkipListener(JWAdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdSkipped(AdSkippedEvent event) {
        try {
            FragmentTransaction adFragmentTransaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            if (activity.adFragment != null) adFragmentTransaction.remove(activity.adFragment);
            adFragmentTransaction.commit();
        } catch (Exception ex) {
            // Only logged, so the activity still finishes.
            Log.d("", ex.getMessage());
        }
        activity.adContainer.setVisibility(View.GONE);
        activity.adFailed = true;
        activity.finishWithResult();
    }
}
