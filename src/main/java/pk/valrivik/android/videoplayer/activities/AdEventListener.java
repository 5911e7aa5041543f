/*
 * Callback object handed to the ImaAdFragment by AdVideoPlayerActivity.showAdFragment; it works
 * directly on the activity's package-private adFragment, adContainer and adFailed fields, so it
 * has to stay in the same package.
 */
package pk.valrivik.android.videoplayer.activities;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ima.example.RenderMode;

/**
 * Only onAllAdsCompleted acts. It removes the ad fragment, hides its container, sets adFailed so onResume stops
 * passing the tag, and finishes with result 1.
 */
class AdEventListener implements RenderMode {

    final AdVideoPlayerActivity activity;

    AdEventListener(AdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdBuffering() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdPaused() {

    }

    @Override
    public void onAdResumed() {

    }

    @Override
    public void onAllAdsCompleted() {
        try {
            FragmentTransaction adFragmentTransaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            // adFragment is assigned in showAdFragment before this listener is attached, so it is
            // set by the time this runs.
            adFragmentTransaction.remove(activity.adFragment);
            adFragmentTransaction.commit();
        } catch (Exception ex) {
            // A failed removal, such as a commit after the activity saved its state, is only
            // logged, so the container is still hidden and the activity still finishes.
            Log.d("", ex.getMessage());
        }
        activity.adContainer.setVisibility(View.GONE);
        activity.adFailed = true;
        activity.finishWithResult();
    }

    @Override
    public void onContentPauseRequested() {

    }

    @Override
    public void onContentResumeRequested() {

    }
}
