/*
 * Turns device tilt into fullscreen changes for a BaseVideoPlayerActivity, but only while system
 * auto-rotate is on. Two bands switch to fullscreen landscape or reverse landscape, a band around
 * 0 degrees restores the inline portrait layout, and readings between bands change nothing. Each
 * branch hides or shows the system bars and toolbar, requests a fixed orientation, makes
 * playerView fill its container and updates owner.isFullscreen; the container height changes only
 * when owner.fullscreenAllowed is set.
 */
package pk.valrivik.android.videoplayer.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import pk.valrivik.android.R;

class FullscreenOrientationListener extends OrientationEventListener {

    final BaseVideoPlayerActivity owner;
    /**
     * BaseVideoPlayerActivity.onCreate passes itself as both owner and context; rate is handed to
     * the sensor listener.
     */
    FullscreenOrientationListener(BaseVideoPlayerActivity owner, Context context, int rate) {
        super(context, rate);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // With auto-rotate off, every reading is ignored and toggleFullscreen handles the switch
        // instead.
        if (Settings.System.getInt(owner.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            // Bands are open intervals: 241–299 gives landscape, 61–119 reverse landscape, and
            // 331–359 or 0–29 portrait; e.g. 270 lands here, while 300, 330 or 45 match nothing,
            // and ORIENTATION_UNKNOWN (-1), reported when the device lies flat, also matches
            // nothing.
            if (orientation > 240 && orientation < 300) { //Left
                if(owner.fullscreenAllowed) {
                    ConstraintLayout layout = owner.findViewById(
                            R.id.player_view_constraint_layout);
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    // landscapeHeight is the screen width captured in onCreate, e.g. 1080 px.
                    params.height = owner.landscapeHeight;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layout.setLayoutParams(params);
                }
                View decorView = owner.getWindow().getDecorView();
                // Hide Status Bar
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
                // Looked up again on each reading and stored on the owner, where toggleFullscreen
                // also writes it.
                owner.videoToolbar = owner.findViewById(R.id.toolbar);
                if(owner.videoToolbar != null) {
                    owner.videoToolbar.setVisibility(View.GONE);
                }
                // Requesting a fixed orientation holds the screen there even with auto-rotate on,
                // while this listener keeps receiving sensor readings.
                owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                // The cast requires playerView's layout params to be FrameLayout params; the
                // player then fills the resized container.
                ViewGroup.LayoutParams layoutParams = owner.playerView.getLayoutParams();
                ((FrameLayout.LayoutParams) layoutParams).width =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                ((FrameLayout.LayoutParams) layoutParams).height =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                owner.playerView.setLayoutParams(layoutParams);
                owner.isFullscreen = true;
            } else if (orientation > 60 && orientation < 120) { //Right
                if(owner.fullscreenAllowed) {
                    ConstraintLayout layout = owner.findViewById(
                            R.id.player_view_constraint_layout);
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.height = owner.landscapeHeight;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layout.setLayoutParams(params);
                }
                View decorView = owner.getWindow().getDecorView();
                // Hide Status Bar
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
                owner.videoToolbar = owner.findViewById(R.id.toolbar);
                if(owner.videoToolbar != null) {
                    owner.videoToolbar.setVisibility(View.GONE);
                }

                // Reverse landscape for the 61–119 band, the opposite turn from the branch above.
                owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                ViewGroup.LayoutParams layoutParams = owner.playerView.getLayoutParams();
                ((FrameLayout.LayoutParams) layoutParams).width =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                ((FrameLayout.LayoutParams) layoutParams).height =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                owner.playerView.setLayoutParams(layoutParams);
                owner.isFullscreen = true;
            }
            else if((orientation > 330) || (orientation>=0  && orientation<30)) {
                // While fullscreenToggles is 0, the resize is skipped. It stays 0 until this
                // branch or toggleFullscreen has run once, so the first upright reading keeps the
                // layout height.
                if(owner.fullscreenAllowed && owner.fullscreenToggles != 0) {
                    ConstraintLayout layout = owner.findViewById(
                            R.id.player_view_constraint_layout);
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    // portraitHeight is 9/16 of the width captured in onCreate, e.g. 607 px for
                    // 1080.
                    params.height = owner.portraitHeight;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layout.setLayoutParams(params);
                }
                // Counts even when the resize above was skipped, so any later upright reading
                // resizes the container.
                owner.fullscreenToggles++;
                View decorView = owner.getWindow().getDecorView();
                // SYSTEM_UI_FLAG_VISIBLE clears the hide flags set by the landscape branches.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                owner.videoToolbar = owner.findViewById(R.id.toolbar);
                if(owner.videoToolbar != null) {
                    owner.videoToolbar.setVisibility(View.VISIBLE);
                }
                owner.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                ViewGroup.LayoutParams layoutParams = owner.playerView.getLayoutParams();
                ((FrameLayout.LayoutParams) layoutParams).width =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                ((FrameLayout.LayoutParams) layoutParams).height =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                owner.playerView.setLayoutParams(layoutParams);
                owner.isFullscreen = false;
            }
        }
    }
}
