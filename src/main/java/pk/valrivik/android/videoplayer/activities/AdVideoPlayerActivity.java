/*
 * Portrait activity that adds an ImaAdFragment to frameLayoutForAdContainer as soon as it is
 * created and reports back through result codes: 1 when AdEventListener sees all ads complete, 3
 * when the user leaves. onResume hands the ad tag to the fragment on every resume until adFailed
 * is set. Leaving takes two back presses within three seconds: the first sets exitPending and
 * shows a snackbar, and a ResetBackPressTask clears the flag after the delay.
 */
package pk.valrivik.android.videoplayer.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import app.ima.example.ImaAdFragment;

import pk.valrivik.android.R;
import pk.valrivik.android.snackbar.SnackbarHelper;

public class AdVideoPlayerActivity extends AppCompatActivity {

    private static DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    private CoordinatorLayout rootView;

    ViewGroup adContainer;
    ImaAdFragment adFragment;
    boolean adFailed = false;
    int pendingCount = 0;
    boolean exitPending;

    /**
     * Relies on adContainer having been looked up in onCreate; the transaction goes on the back
     * stack, which onBackPressed later pops.
     */
    void showAdFragment() {
        adContainer.setVisibility(View.VISIBLE);

        adFragment = new ImaAdFragment();
        adFragment.autoPlayAd = true;
        adFragment.adTag = "https://pubads.g.doubleclick.net/gampad/ads?iu=/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID&description_url=[placeholder]&tfcd=0&npa=0&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=";
        adFragment.requestAdOnContentResume = false;
        adFragment.adRequested = false;
        FragmentTransaction adFragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        adFragmentTransaction.add(R.id.frameLayoutForAdContainer, adFragment);
        adFragmentTransaction.addToBackStack(null);
        adFragmentTransaction.commit();

        // Listener that removes the ad and finishes the activity once the ad is done
        adFragment.adListener = new AdEventListener(this);
    }

    final void finishWithResult() {
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            // Pops each back-stack entry one at a time, the ad fragment's included, before setting
            // result 3 and letting the default back handling finish the activity.
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount > 0)
                for (int i = 0; i < backStackEntryCount; i++)
                    getSupportFragmentManager().popBackStackImmediate();

            setResult(3, new Intent());
            super.onBackPressed();
        } else {
            exitPending = true;
            SnackbarHelper.showSnackbar(this, rootView, "Press back again to exit");
            new Handler().postDelayed(new ResetBackPressTask(this), 3000);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.videoplayer_activity_ad_video_player);

        // Keep the ad player in portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rootView = findViewById(R.id.root_view);

        adContainer = findViewById(R.id.frameLayoutForAdContainer);

        showAdFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adFragment already exists because onCreate calls showAdFragment before the first
        // onResume; adFailed is set only by AdEventListener, and after that no new tag load is
        // requested.
        if(!adFailed) {
            String adTag = "https://pubads.g.doubleclick.net/gampad/ads?iu=/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID&description_url=[placeholder]&tfcd=0&npa=0&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=";
            adFragment.loadAdTag(adTag);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
