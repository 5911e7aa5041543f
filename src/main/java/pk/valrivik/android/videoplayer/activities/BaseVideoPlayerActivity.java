/*
 * Base activity for ExoPlayer screens that handles two concerns: switching the player between an
 * inline portrait layout and fullscreen landscape, and audio focus. Fullscreen changes come from
 * the fullscreen button, which acts only while system auto-rotate is off, or from
 * FullscreenOrientationListener, which acts only while it is on; both edit the same container
 * layout params and the isFullscreen, videoToolbar and fullscreenToggles fields. Audio focus is
 * requested through requestAudioFocus, updated by AudioFocusListener and applied to the protected
 * player field by configurePlayerState; onStop gives focus up and unregisters the noisy receiver.
 */
package pk.valrivik.android.videoplayer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import pk.valrivik.android.R;
import pk.valrivik.android.activities.BaseDrawerActivity;
import pk.valrivik.android.playercontrols.PlayerControls;

public class BaseVideoPlayerActivity extends BaseDrawerActivity {

    protected SimpleExoPlayer player;
    protected PlayerView playerView;
    protected PlayerControls fullscreenController;
    /**
     * Counts restores to the inline layout, made by toggleFullscreen and by the listener's upright
     * branch; FullscreenOrientationListener skips its portrait resize while this is 0.
     */
    int fullscreenToggles = 0;
    /**
     * Set by markFullscreenAllowed; until then the orientation listener still changes the system
     * bars and orientation but leaves the container height alone.
     */
    public boolean fullscreenAllowed = false;
    private int primaryDimension = 441;
    private int secondaryDimension = 221;
    public int landscapeHeight = 200;
    public int portraitHeight = 100;
    Toolbar videoToolbar;
    public static boolean fullscreenEnabled;
    public OrientationEventListener orientationListener;
    /**
     * Records which layout was applied last; toggleFullscreen picks its direction from it and
     * FullscreenOrientationListener keeps it up to date.
     */
    boolean isFullscreen = false;

    /**
     * Both directions refuse with a toast while system auto-rotate is on, leaving rotation to
     * FullscreenOrientationListener.
     */
    public void toggleFullscreen() {
        videoToolbar = this.findViewById(R.id.toolbar);
        if(isFullscreen) {
            if (Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                Toast.makeText(getApplicationContext(), "UnTilt mobile to exit fullscreen", Toast.LENGTH_SHORT).show();
                return;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Inline height is the display height times 9 divided by 16 in integer math, e.g.
                // 1080 px gives 607 px.
                int primaryDimension = displayMetrics.heightPixels * 9 / 16; //aspect ratio 16:9

                ConstraintLayout layout = this.findViewById(
                        R.id.player_view_constraint_layout);
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.height = primaryDimension;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layout.setLayoutParams(params);
                // Counting this restore allows the orientation listener's later upright branch to
                // resize the container.
                fullscreenToggles++;
                View decorView = this.getWindow().getDecorView();
                // Show Status Bar
                int uiOptions =View.SYSTEM_UI_FLAG_VISIBLE;
                decorView.setSystemUiVisibility(uiOptions);
                if(videoToolbar != null) {
                    videoToolbar.setVisibility(View.VISIBLE);
                }
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // The cast requires playerView's layout params to be FrameLayout params; the
                // player then fills the resized container.
                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                ((FrameLayout.LayoutParams) layoutParams).width =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                ((FrameLayout.LayoutParams) layoutParams).height =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                playerView.setLayoutParams(layoutParams);
                isFullscreen = false;
            }

        } else {
            if (Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                Toast.makeText(getApplicationContext(), "Tilt mobile to go fullscreen", Toast.LENGTH_SHORT).show();
                return;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The current display width becomes the container height; it is read before
                // landscape is requested, so in portrait it is the side that ends up vertical
                // after rotation.
                int primaryDimension = displayMetrics.widthPixels;

                ConstraintLayout layout = this.findViewById(
                        R.id.player_view_constraint_layout);
                if(layout.getLayoutParams() != null) {
                    ViewGroup.LayoutParams params = layout.getLayoutParams();
                    params.height = primaryDimension;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layout.setLayoutParams(params);
                }
                View decorView = this.getWindow().getDecorView();
                // Hide Status Bar
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);

                if(videoToolbar != null) {
                    videoToolbar.setVisibility(View.GONE);
                }
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                DisplayMetrics landscapeMetrics = new DisplayMetrics();
                this.getWindowManager().getDefaultDisplay().getMetrics(landscapeMetrics);
                int landscapeScreenHeight = landscapeMetrics.heightPixels;
                ((FrameLayout.LayoutParams) layoutParams).width =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                ((FrameLayout.LayoutParams) layoutParams).height =
                        ViewGroup.LayoutParams.MATCH_PARENT;
                Log.i("", "onOrientationChanged: " + landscapeScreenHeight);
                playerView.setLayoutParams(layoutParams);
                isFullscreen = true;
            }
        }
    }

    public void markFullscreenAllowed() {
        fullscreenAllowed = true;
    }

    /**
     * Runs on every onStart but builds the controls only while fullscreenController is null, so
     * the button's visibility is fixed by the auto-rotate setting at the first start; playerView
     * must be set before then.
     */
    private void setupFullscreenButton() {
        if (null == fullscreenController) {
            fullscreenController = new PlayerControls(this, playerView);
            ImageView btnFullscreen =
                    playerView.findViewById(R.id.exo_fullscreen_button);
            if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                btnFullscreen.setVisibility(View.GONE);
            } else {
                btnFullscreen.setVisibility(View.VISIBLE);
            }
            btnFullscreen.setOnClickListener(v -> {
                toggleFullscreen();
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Both heights come from the width at creation, e.g. 1080 px wide gives landscapeHeight
        // 1080 and portraitHeight 1080 * 9 / 16 = 607.
        landscapeHeight = displayMetrics.widthPixels;
        portraitHeight = (landscapeHeight * 9 / 16);
        // Created here, enabled in onStart and disabled in onStop.
        orientationListener = new FullscreenOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);

        // Requesting services
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    protected void onNavigationClick() {

    }

    @Override
    protected void onDestroy() {
        // Only drops the reference; the listener is disabled in onStop.
        if (orientationListener != null) {
            orientationListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        setupFullscreenButton();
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

        // Give up audio focus and stop listening for noisy audio.
        giveUpAudioFocus();
        unregisterNoisyReceiver();
    }

    /**
     * Set by AudioFocusListener on a transient loss when the player was set to play;
     * configurePlayerState consumes and clears it once focus allows playback again.
     */
    boolean resumeOnFocus;
    private AudioManager audioManager;
    // 0: no focus, 1: no focus but may duck, 2: focused
    int audioFocusState = 0;

    /**
     * Pairs register and unregister calls, since unregisterReceiver throws for a receiver that is
     * not registered.
     */
    private boolean receiverRegistered;
    private final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final BroadcastReceiver noisyReceiver = new BecomingNoisyReceiver(this);
    /**
     * One listener for the activity's whole life, so abandonAudioFocus receives the same object
     * that requestAudioFocus registered.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

    /**
     * True when a transient loss marked playback for resume, or when player.getPlayWhenReady() holds now.
     */
    boolean shouldPlay() {
        return resumeOnFocus || (player != null && player.getPlayWhenReady());
    }

    /**
     * Called from configurePlayerState whenever focus permits playback; while already registered,
     * repeated calls do nothing.
     */
    protected void registerNoisyReceiver() {
        // Listen to noisy intents
        if (!receiverRegistered) {
            registerReceiver(noisyReceiver, noisyFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(noisyReceiver);
            receiverRegistered = false;
        }
    }

    private void giveUpAudioFocus() {
        Log.d(VideoPlayerActivity.class.getName(), "giveUpAudioFocus");
        // Abandon audio focus
        if (audioManager.abandonAudioFocus(audioFocusListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = 0;
        }
    }

    /**
     * Requests lasting focus on the music stream. A refusal sets state 0, so configurePlayerState
     * pauses the player.
     */
    protected void requestAudioFocus() {
        Log.d(VideoPlayerActivity.class.getName(), "tryToGetAudioFocus");
        // Only records the outcome; the player is unchanged until configurePlayerState applies the
        // new state.
        int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocusState = 2;
        } else {
            audioFocusState = 0;
        }
    }

    /**
     * Applies audioFocusState. With 0, the player pauses; with 1, player.setVolume gets 0.2F;
     * with 2, it gets 1.0F. The noisy receiver is registered whenever focus allows playback.
     */
    void configurePlayerState() {
        Log.d(VideoPlayerActivity.class.getName(), "configurePlayerState. mCurrentAudioFocusState=" + audioFocusState);
        if (player == null) {
            return;
        }

        if (audioFocusState == 0) {
            // Without focus the player pauses
            player.setPlayWhenReady(false);
            return;
        }
        // Registered before the volume is set, so becoming-noisy broadcasts are received whenever
        // playback may continue.
        registerNoisyReceiver();
        if (audioFocusState == 1) {
            // We're permitted to play, but only if we 'duck', ie: play softly
            player.setVolume(0.2F);
        } else {
            player.setVolume(1.0F);
        }

        // If we were playing when we lost focus, we need to resume playing.
        if (resumeOnFocus) {
            player.setPlayWhenReady(true);
            // Cleared so the resume happens only once per transient loss.
            resumeOnFocus = false;
        }
    }

}
