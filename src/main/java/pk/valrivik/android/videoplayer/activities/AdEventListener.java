package pk.valrivik.android.videoplayer.activities;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ima.example.a_2;

/**
 * Only e() acts. It removes the ad fragment, hides its container, sets adFailed so onResume stops
 * passing the tag, and finishes with result 1.
 */
class AdEventListener implements a_2 {

    final AdVideoPlayerActivity activity;

    AdEventListener(AdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        // A failed removal is only logged, so hiding the container and finishing still happen.
        try {
            FragmentTransaction adFragmentTransaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            adFragmentTransaction.remove(activity.adFragment);
            adFragmentTransaction.commit();
        } catch (Exception ex) {
            Log.d("", ex.getMessage());
        }
        activity.adContainer.setVisibility(View.GONE);
        activity.adFailed = true;
        activity.finishWithResult();
    }

    @Override
    public void f() {

    }

    @Override
    public void g() {

    }
}
