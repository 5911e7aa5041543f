/*
 * Portrait activity that sets up a JWPlayerView through PlayerHelper with one video and one ad tag
 * labelled "pre", and reports to its caller with result codes: 1 from JWAdDoneListener or
 * JWAdSkipListener when the ad completes or is skipped, 3 when the user leaves with a double back
 * press. Setup happens in onCreate; JWErrorListener answers each player error with resumePlayback,
 * which runs the setup again. Lifecycle callbacks forward pause and resume to the player view,
 * stop the PlayerHelper on destroy and enable the orientation listener between onStart and onStop.
 */
package pk.valrivik.android.videoplayer.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.longtailvideo.jwplayer.JWPlayerView;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import app.ima.example.ImaAdFragment;

import java.util.ArrayList;

import pk.valrivik.android.R;
import pk.valrivik.android.player.AdTag;
import pk.valrivik.android.player.PlayerHelper;
import pk.valrivik.android.snackbar.SnackbarHelper;

public class JWAdVideoPlayerActivity extends AppCompatActivity {

    private static DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    private CoordinatorLayout rootView;

    ViewGroup adContainer;
    ImaAdFragment adFragment;
    PlayerHelper adPlayer;
    JWPlayerView playerView;
    boolean adFailed = false;
    boolean exitPending;
    int orientationState = 0;
    /**
     * Built in setupOrientationListener from onCreate; the null checks in onStart and onStop cover
     * the time before that.
     */
    OrientationEventListener orientationListener;

    /**
     * Also called again from resumePlayback after a player error. Each call builds a new
     * PlayerHelper; the listeners are registered on the view by the first call only.
     */
    private void setupPlayer() {
        // Captured before adPlayer is replaced, because the next assignment makes it non-null for
        // every later call.
        boolean firstSetup = adPlayer == null;
        playerView = findViewById(R.id.jwplayer_ad);
        adPlayer = new PlayerHelper(this);
        playerView.setMute(false);

        ArrayList<AdTag> adTags = new ArrayList<>();
        // This tag and the single video below are both passed to PlayerHelper.setup.
        adTags.add(new AdTag("pre", "https://pubads.g.doubleclick.net/gampad/ads?iu=/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID&description_url=[placeholder]&tfcd=0&npa=0&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator="));

        ArrayList<String> videos = new ArrayList<String>();
        videos.add("https://media.example/test/video_to_complete_download_ad.mp4");

        adPlayer.setup(videos, adTags, null, null, playerView);
        if (firstSetup) {
            // Registering only on the first setup adds each listener once, even though
            // JWErrorListener runs this method again on every error.
            registerPlayerListeners();
        }
    }

    final void resumePlayback() {
        setupPlayer();
        playerView.onResume();
        playerView.setMute(false);
    }

    /**
     * Registers the error and ad event listeners on the player.
     */
    private void registerPlayerListeners() {
        playerView.addOnErrorListener(new JWErrorListener(this));
        playerView.addOnAdCompleteListener(new JWAdDoneListener(this));
        playerView.addOnAdSkippedListener(new JWAdSkipListener(this));
    }

    /**
     * AdOrientationListener receives this activity twice, in the same form
     * FullscreenOrientationListener is built in BaseVideoPlayerActivity.
     */
    private void setupOrientationListener() {
        // Setup orientation listener
        orientationListener = new AdOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
    }

    final void finishWithResult() {
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            // Every back-stack entry is popped immediately before result 3 is set and the default
            // back handling finishes the activity.
            int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount > 0)
                for (int i = 0; i < backStackEntryCount; i++)
                    getSupportFragmentManager().popBackStackImmediate();

            setResult(3, new Intent());
            super.onBackPressed();
        } else {
            exitPending = true;
            SnackbarHelper.showSnackbar(this, rootView, "Press back again to exit");
            // ResetJWBackPressTask clears exitPending after three seconds, so a later press starts
            // over with the snackbar.
            new Handler().postDelayed(new ResetJWBackPressTask(this), 3000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_videoplayer_activity_jw_player);

        // Keep the ad player in portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        rootView = findViewById(R.id.root_view);

        adContainer = findViewById(R.id.frameLayoutForAdContainer);

        // Must run in onCreate, because onStart calls playerView.onResume() without a null check.
        setupPlayer();
        setupOrientationListener();
    }

    @Override
    public void onDestroy() {
        if (adPlayer != null) {
            adPlayer.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (playerView != null) {
            Log.d("OnCheck", "onResume");
            playerView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both call playerView.onResume, so it runs twice while the activity
        // starts.
        playerView.onResume();

        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }
}
