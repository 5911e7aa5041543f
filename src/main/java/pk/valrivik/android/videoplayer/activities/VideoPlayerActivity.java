/*
 * Plays one video at a time with ExoPlayer behind an IMA ad fragment, and shows its like, dislike
 * and share buttons and a list of related videos. onCreate reads the video id and type from the
 * intent, binds the views and calls reloadAdFragment, which hides the player, puts up a fresh ad
 * fragment and clears contentReady. The player itself comes from ensureVideoLoaded: it fetches the
 * stream URL when the video has none, then calls loadVideo for the details and initPlayer for
 * playback. The shared flags contentReady, inCall and paused decide whether pause and resume act
 * on the ad player or on ExoPlayer, whether user actions are allowed, and what onResume does. The
 * playback position and track selector parameters are saved when the player is released or state
 * is saved, and the next initPlayer uses them.
 */
package pk.valrivik.android.videoplayer.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import app.ima.example.ImaAdFragment;
import app.ima.example.RenderMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pk.valrivik.android.ValrivikApp;
import pk.valrivik.android.R;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.base.callbacks.ActionCallback;
import pk.valrivik.android.callstate.CallStateMonitor;
import pk.valrivik.android.playercontrols.PlayerControls;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.json_models.VideoModel;
import pk.valrivik.android.rest_api_client.models.Video;
import pk.valrivik.android.snackbar.ConnectionChecker;
import pk.valrivik.android.snackbar.DialogUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.utils.LoginHelper;
import pk.valrivik.android.utils.NetworkUtils;

public class VideoPlayerActivity extends BaseVideoPlayerActivity
        implements View.OnClickListener, AdErrorEvent.AdErrorListener,
        PlaybackPreparer, PlayerControlView.VisibilityListener,
        PlayerControls.Listener {
    /**
     * Static, so every instance shares one manager; the static block sets its policy once, and
     * installCookieHandler makes it the process-wide default handler.
     */
    private static final CookieManager cookieManager = new CookieManager();
    /**
     * Intent extra keys. readIntentExtras requires the id and type to be present and non-null; the
     * title and subtitle may be absent and then become null.
     */
    public static String videoIdExtra = "video_id";
    public static String videoTitleExtra = "video_title";
    public static String videoSubtitleExtra = "video_subtitle";
    public static String videoTypeExtra = "video_type";
    // Saved instance state keys.
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    /**
     * Bundle keys written by onSaveInstanceState and read back by restoreState; both methods must
     * use the same keys.
     */
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";

    static {
        // ACCEPT_ORIGINAL_SERVER accepts a cookie only when its domain matches the host that sent
        // the response.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }


    /**
     * Built once by initPlayer while no player exists, reused by later initPlayer calls on the
     * same player, and cleared by releasePlayer.
     */
    private MediaSource mediaSource;
    private DefaultTrackSelector trackSelector;
    /**
     * Outlives each player. saveTrackSelectorParameters copies the live parameters here before a
     * release, buildTrackSelector applies them to the next selector, and onSaveInstanceState
     * stores them in the bundle.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private DebugTextViewHelper debugHelper;
    /**
     * Last track groups seen by onTracksChanged. buildTrackSelector resets it to null so the
     * unsupported-track toasts can appear again for a new player.
     */
    private TrackGroupArray lastTrackGroups;


    /**
     * Together with windowIndex and playbackPosition, this is the start state that the next
     * initPlayer uses. autoPlay becomes playWhenReady, and a windowIndex of -1 means start from
     * the default position.
     */
    private boolean autoPlay;
    private int windowIndex;
    private long playbackPosition;
    /**
     * Created in createOrientationListener, enabled in onResume, disabled in onPause and dropped
     * in onDestroy.
     */
    OrientationEventListener orientationListener;
    AdView adView;
    private Toolbar toolbar;

    private RelativeLayout progressContainer;
    private RelativeLayout progressBarContainer;
    private NestedScrollView contentContainer;
    private TrackListAdapter adapter;
    private ViewGroup rootView;
    private Button retryButton;
    private TextView viewsText;
    private Button likeButton;
    private Button dislikeButton;
    private Button shareButton;


    // Controls widgets
    private LinearLayout controlsRoot;
    private TextView debugTextView;

    private ViewGroup adContainer;
    private ImaAdFragment adFragment;
    private RecyclerView recyclerView;
    /**
     * Holds the URL-fetch subscriptions from ensureUrlThen so that onDestroy can dispose of any
     * that are still pending.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Set by the first back press and cleared 3 seconds later by a delayed task; a second press
     * inside that window exits.
     */
    private boolean backPressedOnce;
    Video video;
    /**
     * Set true the first time non-ad content reports a discontinuity. Once it is true,
     * onPositionDiscontinuity skips recordView for the rest of this activity's life.
     */
    private boolean viewRecorded;
    private DataSource.Factory dataSourceFactory;
    private FrameworkMediaDrm drmSessionManager;
    /**
     * Stored by reloadAdFragment: true when the reload comes from onResume or resumePlayback,
     * false when a new video is chosen or on first create.
     */
    boolean playOnLoad = false;
    /**
     * False while the ad fragment owns playback; reloadAdFragment clears it. It gates rating,
     * sharing and related-video clicks, and it selects ExoPlayer rather than the ad player in
     * pausePlayback and resumePlayback.
     */
    boolean contentReady = false;
    /**
     * True between onPause and onResume; resumeFromCall does not resume while this is set.
     */
    boolean paused = false;
    /**
     * Set by onIncomingCall. Cleared by resumeFromCall when the activity is not paused, or by
     * onResume when the content is not ready.
     */
    boolean inCall = false;
    /**
     * One callback instance for the activity; reloadAdFragment attaches it to each new ad
     * fragment.
     */
    RenderMode imaListener = new
        AdPlayerCallback(this);
    /**
     * The three listeners each receive this activity. onResume starts the monitor and onPause
     * stops it.
     */
    CallStateMonitor callStateMonitor = new CallStateMonitor(this,
            new CallRingingListener(this),
            new CallOffHookListener(this),
            new CallIdleListener(this));
    /**
     * Counts buffering and idle state changes; checkNetworkPeriodically runs its checks on every
     * tenth one.
     */
    int bufferingCount = 0;

    /**
     * showContent and showLoading swap between the details area and its spinner; fetchVideoDetails
     * calls showContent on success.
     */
    private void showContent() {
        progressContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showLoadingOverlay: touches reach the window again and the overlay spinner hides.
     * Does nothing when there is no window.
     */
    private void hideLoadingOverlay() {
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Example: the first nine calls only increment the counter; the tenth resets it to 0 and
     * checks speed, then stability. So at most one "Weak Internet" snackbar appears per ten
     * buffering or idle events, and the first failing check returns before the second runs.
     */
    void checkNetworkPeriodically() {
        bufferingCount++;
        if (bufferingCount == 10) {
            bufferingCount = 0;
            if (!NetworkUtils.isConnectionFast()) {
                SnackbarHelper.showSnackbar(this, rootView, "Weak Internet :(");
                return;
            }
            if (!NetworkUtils.isConnectionStable()) {
                SnackbarHelper.showSnackbar(this, rootView, "Weak Internet :(");
                return;
            }
        }
    }

    /**
     * Looks the view up on each call and does nothing if the layout has no progressBar.
     */
    private void hideProgressBar() {
        if (findViewById(R.id.progressBar) != null) {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
        }
    }

    /**
     * Initializes the Mobile Ads SDK with the app id from resources, then loads a default banner
     * request into adView.
     */
    private void initAdMob() {
        MobileAds.initialize(this, getString(R.string.admob_ap_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Runs when playback ends and moves to the first related video. Does nothing when the list is
     * null or empty.
     */
    private void playRelatedVideo() {
        if (video.getRelatedVideos() == null || video.getRelatedVideos().isEmpty()) return;
        // The first related video replaces the current one, so the next STATE_ENDED moves to that
        // video's own first related entry once its details have loaded.
        video = video.getRelatedVideos().get(0);
        toolbar.setTitle(video.getTitle());
        toolbar.setSubtitle(video.getSubtitle());
        // Drops the old player and position, then reloadAdFragment(false) puts an ad up before the
        // new video's player is built.
        resetPlaybackState();
        reloadAdFragment(false);
    }



    /**
     * The order matters: releasePlayer saves the outgoing video's position, and
     * resetPlaybackPosition then overwrites it. In the reverse order, the new video would start at
     * the old video's position.
     */
    private void resetPlaybackState() {
        this.releasePlayer();
        resetPlaybackPosition();
    }



    /**
     * Nulling after release makes repeated calls do nothing.
     */
    private void releaseDrmSession() {
        if (drmSessionManager != null) {
            drmSessionManager.release();
            drmSessionManager = null;
        }
    }

    /**
     * Saves the parameters and position first, because both read from the player and track
     * selector that are nulled just after. The DRM session is released even when there is no
     * player.
     */
    private void releasePlayer() {
        if (player != null) {
            saveTrackSelectorParameters();
            savePlaybackPosition();
            debugHelper.stop();
            debugHelper = null;
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
        releaseDrmSession();
    }

    /**
     * Brings a newly loaded video's details into view from the top.
     */
    private void scrollToTop() {
        if (contentContainer != null) {
            contentContainer.scrollTo(0, 0);
        }
    }

    /**
     * Puts back the neutral icons and zero counts before the new details arrive;
     * updateLikeDislikeUi later adds accent icons only for set flags.
     */
    private void resetLikeDislikeButtons() {
        if (likeButton != null && dislikeButton != null) {
            try {
                likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeIcon(this), null, null);
                likeButton.setText("0");
                dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeIcon(this), null, null);
                dislikeButton.setText("0");

            } catch (Exception e) {
                dislikeButton.setText("0");
            }
        }
    }

    /**
     * PlaybackPreparer callback, registered through playerView.setPlaybackPreparer in initPlayer;
     * the player view calls it when play is pressed while the player is idle, for example after an
     * error.
     */
    @Override
    public void preparePlayback() {
        ensureVideoLoaded();
    }

    /**
     * When the video already has a URL, the callback runs at once. Otherwise it runs on the main
     * thread after a successful fetch, and on failure only a snackbar is shown.
     */
    final void ensureVideoLoaded() {
        ensureUrlThen(
                () -> {
                    // loadVideo starts the details request; initPlayer does not wait for it, so
                    // playback and the details page load in parallel.
                    loadVideo();
                    initPlayer(video.getUrl());
                });
    }
    private void showLoading() {
        progressContainer.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the share URL is fetched;
     * hideLoadingOverlay clears it on both success and failure.
     */
    private void showLoadingOverlay() {
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBarContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the track buttons from scratch. Each renderer that has track groups gets a button
     * whose tag is the renderer index, which onClick reads back. Renderer types other than audio,
     * video and text are skipped by continue, before their button is added.
     */
    private void updateTrackButtons() {
        controlsRoot.removeAllViews();
        if (player == null) {
            return;
        }
        if (trackSelector.getCurrentMappedTrackInfo() == null) {
            return;
        }
        // Example: a video renderer with one group, an audio renderer with one group and a text
        // renderer with none give two buttons, "video" tagged 0 and "audio" tagged 1.
        for (int i = 0; i < trackSelector.getCurrentMappedTrackInfo().getRendererCount(); i++) {
            if (trackSelector.getCurrentMappedTrackInfo().getTrackGroups(i).length != 0) {
                Button button = new Button(this);
                int label;
                // Renderer types: 1 audio, 2 video, 3 text.
                switch (player.getRendererType(i)) {
                    case 1:
                        label = R.string.exo_track_selection_title_audio;
                        break;
                    case 2:
                        label = R.string.exo_track_selection_title_video;
                        break;
                    case 3:
                        label = R.string.exo_track_selection_title_text;
                        break;
                    default:
                        continue;
                }
                button.setText(label);
                button.setTag(i);
                button.setOnClickListener(this);
                controlsRoot.addView(button);
            }
        }
    }

    private void showProgressBar() {
        if (findViewById(R.id.progressBar) != null) {
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        }

    }
    /**
     * The position is clamped at 0. autoPlay is set false so that a rebuilt player starts paused
     * at the saved spot; onStop sets it back to true when nothing was played.
     */
    private void savePlaybackPosition() {
        if (player != null) {
            autoPlay = false;
            windowIndex = player.getCurrentWindowIndex();
            playbackPosition = Math.max(0, player.getCurrentPosition());
        }
    }

    /**
     * Copies the live parameters so that a track choice made in the dialog survives the next
     * release.
     */
    private void saveTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    /**
     * With windowIndex -1, initPlayer skips the seek and prepares with resetPosition true, so
     * playback starts at the default position.
     */
    private void resetPlaybackPosition() {
        autoPlay = true;
        // No window index and no position set.
        windowIndex = -1;
        playbackPosition = Player.TIME_UNSET;
    }

    /**
     * Returns false without touching video, so after a failed read video keeps its earlier value,
     * or null on first create.
     */
    private boolean readIntentExtras() {
        if (this.getIntent() != null
                && this.getIntent().hasExtra(videoIdExtra)
                && this.getIntent().hasExtra(videoTypeExtra) && this.getIntent().getStringExtra(videoIdExtra) != null
                && this.getIntent().getStringExtra(videoTypeExtra) != null) {
            String videoId = this.getIntent().getStringExtra(videoIdExtra);
            String videoType = this.getIntent().getStringExtra(videoTypeExtra);
            String videoTitle = this.getIntent().getStringExtra(videoTitleExtra);
            String videoSubtitle = this.getIntent().getStringExtra(videoSubtitleExtra);
            video = new Video(videoId, videoType);
            video.setTitle(videoTitle);
            video.setSubtitle(videoSubtitle);
            return true;
        } else {
            return false;
        }
    }

    /**
     * getIdToken(false) reuses a cached token when it can. When no user is signed in, or the token
     * task fails, the details are fetched without a token.
     */
    final void loadVideo() {
        showLoading();
        scrollToTop();
        resetLikeDislikeButtons();

            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                fetchVideoDetails(task.getResult().getToken());
                            } else {
                                fetchVideoDetails(null);

                            }
                        });
            } else {
                fetchVideoDetails(null);

            }

    }

    /**
     * Example: if the application uses extension renderers and the intent sets
     * prefer_extension_decoders, the mode is 2; with the extra absent it is 1; if the application
     * does not use them it is 0.
     */
    private DefaultRenderersFactory buildRenderersFactory() {
        boolean preferExtensionDecoders =
                getIntent().getBooleanExtra("prefer_extension_decoders", false);
        // Extension renderer mode: 0 off, 1 on, 2 prefer.
        int extensionRendererMode =
                ((ValrivikApp) getApplication()).useExtensionRenderers()
                        ? (preferExtensionDecoders ? 2 :
                        1)
                        : 0;
        return new DefaultRenderersFactory(/* context= */this, extensionRendererMode);
    }

    /**
     * Returns null after showError and finish for an ABR name other than default or random;
     * initPlayer checks for null and stops. The field is also assigned, so updateTrackButtons and
     * onClick use this new selector.
     */
    private DefaultTrackSelector buildTrackSelector() {
        TrackSelection.Factory adaptiveTrackSelectionFactory;
        String abrAlgorithm = getIntent().getStringExtra("abr_algorithm");
        if (abrAlgorithm == null || "default".equals(abrAlgorithm)) {
            adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        } else if ("random".equals(abrAlgorithm)) {
            adaptiveTrackSelectionFactory = new RandomTrackSelection.Factory();
        } else {
            showError(R.string.error_unrecognized_abr_algorithm);
            finish();
            return null;
        }

        lastTrackGroups = null;
        trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        trackSelector.setParameters(trackSelectorParameters);

        return trackSelector;
    }


    /**
     * Clears the adapter, then fills it with the related list that applyVideoModel built.
     */
    private void updateRelatedVideos() {
        adapter.clearItems();
        adapter.updateItems(video.getRelatedVideos(), false);
    }

    /**
     * Only adds accent icons for set flags; the neutral icons come from resetLikeDislikeButtons
     * earlier in loadVideo.
     */
    private void updateLikeDislikeUi() {
        if (video.isLiked()) {
            likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeAccentIcon(this), null, null);
        }
        if (video.isDisliked()) {
            dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeAccentIcon(this), null, null);
        }
        likeButton.setText(String.valueOf(video.getLikes()));
        dislikeButton.setText(String.valueOf(video.getDislikes()));
    }

    /**
     * Keeps the track button bar shown and hidden together with the player controller.
     */
    @Override
    public void onVisibilityChange(int visibility) {
        controlsRoot.setVisibility(visibility);
    }

    private void showControls() {
        controlsRoot.setVisibility(View.VISIBLE);
    }

    void closeActivity() {
        finish();
    }

    /**
     * Shows the player and its controller, then resumes ExoPlayer; each step is skipped when its
     * object is null.
     */
    void showPlayerControls() {
        if (playerView != null) {
            playerView.setVisibility(View.VISIBLE);
        }
        if (playerView != null) {
            playerView.showController();
        }
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Also removes the current ad fragment, which is why reloadAdFragment calls this before
     * creating the next fragment.
     */
    void hidePlayerView() {
        playerView.setVisibility(View.GONE);
        hideProgressBar();
        removeAdFragment();
    }

    /**
     * A call that ends while the activity is in the background leaves inCall set; onResume deals
     * with it instead.
     */
    void resumeFromCall() {
        if (inCall) {
            if (!paused) {
                resumePlayback();
                inCall = false;
            }

        }
    }

    /**
     * pausePlayback comes first, so it acts on the ad player or ExoPlayer according to
     * contentReady at the time of the call.
     */
    void onIncomingCall() {
        pausePlayback();
        inCall = true;
    }

    /**
     * contentReady picks the target. Once the content is ready, the player view is also hidden;
     * before that, only the ad player is paused, and nothing happens when the fragment has no ad
     * player yet.
     */
    void pausePlayback() {
        if (contentReady) {
            if (playerView != null) {
                playerView.hideController();
                playerView.setVisibility(View.GONE);
            }
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } else {
            app.ima.example.ImaVideoPlayer player = adFragment.adPlayer;
            if (player != null) {
                player.pause();
            }

        }
    }

    /**
     * The content is ready and playing: the ad container goes and the player view shows.
     */
    void onPlaybackReady() {
        adContainer.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
    }

    /**
     * Playback started: audio focus is taken, so ducking, focus loss and the noisy receiver act.
     */
    void onPlaybackStarted() {
        requestAudioFocus();
        configurePlayerState();
    }

    /**
     * Hides the view and stops ExoPlayer without touching the ad player; onPause uses it.
     */
    void hidePlayer() {
        if (playerView != null) {
            playerView.hideController();
            playerView.setVisibility(View.GONE);
        }
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * A commit after onSaveInstanceState throws IllegalStateException, which is caught and logged
     * here. The container is hidden either way.
     */
    void removeAdFragment() {
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (adFragment != null) fragmentTransaction.remove(adFragment);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.d("", e.getMessage());
        }
        adContainer.setVisibility(View.GONE);
    }

    /**
     * The player view sees each key first; the activity's default handling gets only the keys it
     * does not consume.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // See whether the player view wants to handle media or DPAD keys events.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Asks the existing fragment to load the ad tag again. Does nothing when no fragment exists.
     */
    void requestAds() {
        if (adFragment != null) {
            String googleVideoUrl = "https" + "://pubads.g.doubleclick.net/gampad/ads?" + "iu=/[ad_unit_id]" +
                    "&description_url=[placeholder]" + "&tfcd=0" +
                    "&npa=0" + "&sz=640x480" + "&gdfp_req=1" + "&output=vast" +
                    "&unviewed_position_start=1" +
                    "&env=vp" +
                    "&impl=s" +
                    "&correlator=";
            adFragment.loadAdTag(googleVideoUrl);
        }
    }

    /**
     * Once the content was ready, resuming goes through a fresh ad via reloadAdFragment(true)
     * rather than straight to the player; before that, the paused ad player resumes.
     */
    void resumePlayback() {
        if (contentReady) {
            reloadAdFragment(true);
        } else {
            app.ima.example.ImaVideoPlayer player = adFragment.adPlayer;
            if (player != null) {
                player.resume();
            }

        }
    }

    /**
     * bindViews must run first: it sets the content view and every field that the later steps use.
     */
    void initViews() {
        // Set the content view
        bindViews();
        // Set CookieManager
        installCookieHandler();
        // Video size
        sizePlayerView();
        // Buttons
        setupButtons();
        // Recyclerview
        setupRecyclerView();
        // Controls
        bindControls();
        // Toolbar
        setupToolbar();
        // Video view
        setupPlayerView();
        // Orientation listener
        createOrientationListener();
    }

    /**
     * The earlier fragment was already removed by hidePlayerView when called from
     * reloadAdFragment. The new one is added to the ad container and to the back stack, which
     * onBackPressed pops.
     */
    void createAdFragment() {
        adFragment = null;
        adContainer.setVisibility(View.GONE);
        adFragment = new ImaAdFragment();

        adFragment.autoPlayAd = true;
        adFragment.adTag = "https" + "://pubads.g.doubleclick.net/gampad/ads?" + "iu=/[ad_unit_id]" +
                "&description_url=[placeholder]" + "&tfcd=0" +
                "&npa=0" + "&sz=640x480" + "&gdfp_req=1" + "&output=vast" +
                "&unviewed_position_start=1" +
                "&env=vp" +
                "&impl=s" +
                "&correlator=";

        adFragment.requestAdOnContentResume = false;
        adFragment.adRequested = false;
        adContainer.setVisibility(View.VISIBLE);
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frameLayoutForAdContainer1, adFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.d("", e.getMessage());
        }
    }

    /**
     * Identity check, so the default handler is only replaced when it is not already this manager.
     */
    void installCookieHandler() {
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    /**
     * OrientationEventListener starts disabled; onResume and onPause turn it on and off.
     */
    void createOrientationListener() {
        orientationListener =
                new PlayerOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * dataSourceFactory comes from the application and backs every media source built by
     * buildMediaSource.
     */
    void bindViews() {
        setContentView(R.layout.videoplayer_activity_video_player);
        adView = findViewById(R.id.adView);
        adContainer = findViewById(R.id.frameLayoutForAdContainer1);
        rootView = findViewById(R.id.rootView);
        progressBarContainer = findViewById(R.id.progressBarContainer);
        progressContainer = findViewById(R.id.progressbar_container_video_content);
        contentContainer = findViewById(R.id.container_video_content);
        viewsText = findViewById(R.id.textViewViews);
        likeButton = findViewById(R.id.btn_like);
        dislikeButton = findViewById(R.id.btn_dislike);
        shareButton = findViewById(R.id.btn_share);
        recyclerView = findViewById(R.id.recyclerview);
        rootView = findViewById(R.id.root);
        retryButton = findViewById(R.id.retry_button);
        toolbar = findViewById(R.id.toolbar);
        playerView = findViewById(R.id.player_view);
        compositeDisposable = new CompositeDisposable();
        dataSourceFactory = ((ValrivikApp) getApplication()).buildDataSourceFactory();
    }

    /**
     * videoToolbar is handed to the base class before setupToolbar("") uses it. The title and
     * subtitle are set only when an intent video was read.
     */
    void setupToolbar() {
        videoToolbar = toolbar;
        setupToolbar("");
        toolbar.setLogo(R.drawable.ic_launcher);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        if (video != null) {
            toolbar.setTitle(video.getTitle());
            toolbar.setSubtitle(video.getSubtitle());
        }
    }

    /**
     * Each button's clicks pass through throttleFirst, so only the first tap in any 5-second
     * window acts; like and dislike go to rateVideo.
     */
    void setupButtons() {
        likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeIcon(this), null, null);
        app.rx.view.RxView.clicks(likeButton)
                .throttleFirst(5000, TimeUnit.MILLISECONDS) // Skip duplicate input within 5 seconds
                .subscribe(o -> rateVideo("like"));

        dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeIcon(this), null, null);
        app.rx.view.RxView.clicks(dislikeButton)
                .throttleFirst(5000, TimeUnit.MILLISECONDS) // Skip duplicate input within 5 seconds
                .subscribe(o -> rateVideo("dislike"));

        shareButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getShareIcon(this), null, null);
        app.rx.view.RxView.clicks(shareButton)
                .throttleFirst(5000, TimeUnit.MILLISECONDS) // Skip duplicate input within 5 seconds
                .subscribe(o -> {
                    // Sharing is refused in this order: before the content is ready, during a
                    // call, or while ExoPlayer itself is playing an ad.
                    if (!contentReady) {
                        SnackbarHelper.showSnackbar(this, rootView, "Please wait while advertisement is playing");
                        return;
                    }
                    if (inCall) {
                        SnackbarHelper.showSnackbar(this, rootView, "Please dismiss received call to continue using.");
                        return;
                    }
                    if (player != null && player.isPlayingAd()) {
                        SnackbarHelper.showSnackbar(this, rootView, "Please wait while advertisement is playing");
                        return;
                    }
                    // Needs an id and type. retry(3) resubscribes up to three more times before
                    // the error branch, and the overlay is removed on both paths.
                    if (video != null && video.getId() != null && video.getVideoType() != null) {
                        if (!ConnectionChecker.isOnline(this)) {
                            SnackbarHelper.showSnackbar(this, rootView, "No Internet Connectivity");
                        } else {
                            showLoadingOverlay();
                            Repositories.getApi().getShareUrl(video.getId(), video.getVideoType())
                                    .retry(3)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(videoModel -> {
                                        hideLoadingOverlay();
                                        if (videoModel.share_url != null) {
                                            DialogUtils.showShareDialog(this, videoModel.share_url, video);
                                        }
                                    }, throwable -> {
                                        hideLoadingOverlay();
                                    });
                        }
                    }
                });
        retryButton.setOnClickListener(this);
    }

    /**
     * The error message provider fills in the text the player view shows for playback errors.
     */
    void setupPlayerView() {
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        playerView.requestFocus();
    }

    /**
     * Example: on a 1080-pixel-wide screen the height is 1080 * 9 / 16 = 607 pixels, because
     * integer division drops the .5.
     */
    void sizePlayerView() {
        // Get the player size
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ConstraintLayout videoViewParams = findViewById(R.id.player_view_constraint_layout);
        ViewGroup.LayoutParams params = videoViewParams.getLayoutParams();
        //the height will be set at 16:9 ratio
        params.height = (displayMetrics.widthPixels * 9) / 16;
        //match the parent's width
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoViewParams.setLayoutParams(params);
    }

    /**
     * Nested scrolling is off so the outer NestedScrollView scrolls the list together with the
     * page.
     */
    void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TrackListAdapter(this, null);
        // Same guards as sharing, plus an online check. An item that is a Video then becomes the
        // current video and goes through a fresh ad, just as in playRelatedVideo.
        adapter.setClickListener((position, item, extra) -> {
            if (!contentReady) {
                SnackbarHelper.showSnackbar(this, rootView, "Please wait while advertisement is playing");
                return;
            }
            if (inCall) {
                SnackbarHelper.showSnackbar(this, rootView, "Please dismiss received call to continue using.");
                return;
            }
            if (!checkInternet()) {
                return;
            }
            if (item instanceof Video) {
                video = (Video) item;
                toolbar.setTitle(video.getTitle());
                toolbar.setSubtitle(video.getSubtitle());
                resetPlaybackState();
                reloadAdFragment(false);
            }
        });
        adapter.setLayoutType(TrackListAdapter.ListLayoutType.BigImageVerticalList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * rootView clicks and the track buttons both go to onClick.
     */
    void bindControls() {
        rootView.setOnClickListener(this);
        controlsRoot = findViewById(R.id.controls_root);
        debugTextView = findViewById(R.id.debug_text_view);
    }

    /**
     * Shows the offline snackbar and returns false when there is no connection; onCreate ignores
     * the result.
     */
    boolean checkInternet() {
        if (!ConnectionChecker.isOnline(this)) {
            SnackbarHelper.showSnackbar(this, rootView, "No Internet Connectivity");
            return false;
        }
        return true;
    }


    /**
     * PlayerControls.Listener callback. It drops the player and position, then asks the existing
     * ad fragment for a new ad, not a new fragment.
     */
    @Override
    public void onReplay() {
        resetPlaybackState();
        hideProgressBar();
        requestAds();
    }

    /**
     * The first press arms a 3-second window. A second press inside it pops every back-stack
     * entry, including the ad fragments that createAdFragment added, removes the remaining
     * fragments, runs the base back handling and releases the player.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                // count is read once before the loop; each popBackStackImmediate removes one entry
                // at once.
                for (int i = 0; i < count; i++) {
                    getSupportFragmentManager().popBackStackImmediate();
                }

            }
            if (getSupportFragmentManager().getFragments() != null) {
                if (getSupportFragmentManager().getFragments().size() > 0) {
                    for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                        Fragment frag = getSupportFragmentManager().getFragments().get(i);
                        if (frag != null) {
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.remove(frag);
                            fragmentTransaction.commit();
                        }
                    }
                }
            }
            super.callSuperOnBackPressed();
            releasePlayer();
        } else {
            this.backPressedOnce = true;
            SnackbarHelper.showSnackbar(this, rootView, "Press back again to exit");
            new Handler().postDelayed(() -> {
                backPressedOnce = false;
            }, 3000);
        }
    }

    /**
     * The retry button reloads the video. A track button, being a child of controlsRoot, opens the
     * selection dialog for the renderer index stored in its tag.
     */
    @Override
    public void onClick(View view) {
        if (view == retryButton) {
            ensureVideoLoaded();
        } else if (view.getParent() == controlsRoot) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                CharSequence title = ((Button) view).getText();
                int rendererIndex = (int) view.getTag();
                int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                // Adaptive for video, or for audio when there are no video tracks.
                boolean allowAdaptiveSelections =
                        rendererType == 2
                                || (rendererType == 1
                                && mappedTrackInfo.getTypeSupport(2)
                                == 0);
                Pair<AlertDialog, TrackSelectionView> dialogPair =
                        TrackSelectionView.getDialog(this, title, trackSelector, rendererIndex);
                dialogPair.second.setShowDisableOption(true);
                dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
                dialogPair.first.show();
            }
        }
    }

    // Activity lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // finish() only schedules the close, so initViews still runs when the extras are missing;
        // the video null check below then stops before ads and state.
        super.onCreate(savedInstanceState);

        super.markFullscreenAllowed();
        if (!readIntentExtras()) {
            closeActivity();
        }
        initViews();
        if (video == null) return; // finishing: no video to play
        checkInternet();
        initAdMob();
        // The ad fragment goes up before any player exists.
        reloadAdFragment(false);
        // A recreated activity gets back its saved track parameters and position; a fresh start
        // uses default parameters and no start position.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            resetPlaybackPosition();
        }

    }

    /**
     * Disposes of any pending URL fetch so that its callback cannot touch the views after destroy,
     * then releases the player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("PlayingAfterDestroy", "onDestroy");
        compositeDisposable.dispose();
        orientationListener = null;
        releasePlayer();
    }

    /**
     * The new intent is stored and its video, when it names one, replaces the current one; the
     * following onResume plays it behind the ad.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        releasePlayer();
        resetPlaybackPosition();
        setIntent(intent);
        readIntentExtras();
        // When the new intent lacks an id or type, video keeps its earlier value and the toolbar
        // shows it again.
        toolbar.setTitle(video.getTitle());
        toolbar.setSubtitle(video.getSubtitle());
    }

    /**
     * Stops call monitoring, then hides and pauses ExoPlayer. paused is set so that resumeFromCall
     * leaves playback alone while in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("AG", "onPause:" + inCall);
        callStateMonitor.stop();
        hidePlayer();
        orientationListener.disable();
        paused = true;
    }

    /**
     * Reached after initPlayer requests storage permission. A grant restarts the whole load; a
     * denial finishes the activity, and an empty result, as from a cancelled request, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ensureVideoLoaded();
        } else {
            showError(R.string.storage_permission_denied);
            finish();
        }
    }

    /**
     * With the content ready, a fresh ad is shown with playOnLoad true. Otherwise the existing
     * fragment asks for its ad again, and any leftover call state is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("AG", "onPause:" + inCall);
        callStateMonitor.start();
        if (this.contentReady) {
            reloadAdFragment(true);
        } else {
            hideProgressBar();
            inCall = false;
            requestAds();
        }
        orientationListener.enable();
        paused = false;
    }

    /**
     * The fields are refreshed from the live player before they are written, so the bundle holds
     * the current position.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveTrackSelectorParameters();
        savePlaybackPosition();
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay);
        outState.putInt(KEY_WINDOW, windowIndex);
        outState.putLong(KEY_POSITION, playbackPosition);
    }

    /**
     * Player.TIME_UNSET is negative, so after resetPlaybackPosition, or at position 0, the next
     * player starts playing by itself.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (playbackPosition <= 0) {
            autoPlay = true;
        }
    }

    // Internal methods
    void restoreState(Bundle savedInstanceState) {
        trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
        autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
        windowIndex = savedInstanceState.getInt(KEY_WINDOW);
        playbackPosition = savedInstanceState.getLong(KEY_POSITION);
    }

    /**
     * hidePlayerView removes the old fragment before createAdFragment adds a new one; contentReady
     * then goes false and the shared ad callback is attached to the new fragment.
     */
    void reloadAdFragment(Boolean playOnLoad) {
        this.playOnLoad = playOnLoad;
        hidePlayerView();
        createAdFragment();
        contentReady = false;
        adFragment.adListener = imaListener;
    }

    /**
     * Ad errors get no handling in this activity.
     */
    @Override
    public void onAdError(AdErrorEvent event) {}

    /**
     * One instance is registered per player in initPlayer, so it lives only as long as that
     * player.
     */
    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // When a video ends, the controls show and the first related video is queued behind a
            // new ad.
            if (playbackState == Player.STATE_ENDED) {
                showControls();
                playRelatedVideo();
            } else if (playbackState == Player.STATE_READY) {
                hideProgressBar();
                if (player != null && player.getPlayWhenReady() == true) {
                    onPlaybackReady();
                    onPlaybackStarted();
                    // The content plays; a fresh start reports no discontinuity, so the view is
                    // recorded from here too.
                    onPositionDiscontinuity(0);
                }
            } else if (playbackState == Player.STATE_BUFFERING) {
                showProgressBar();
                checkNetworkPeriodically();

            } else if (playbackState == Player.STATE_IDLE) {
                showProgressBar();
                checkNetworkPeriodically();
            } else {
                hideProgressBar();
            }
            // Runs on every state change, so the track buttons follow the tracks the player
            // currently has.
            updateTrackButtons();

        }

        /**
         * Also called directly from STATE_READY with reason 0. The player null check covers calls
         * made after a release.
         */
        @Override
        public void onPositionDiscontinuity(int reason) {
            if (player != null) {
                // Record the view once the content itself is playing.
                if (!player.isPlayingAd() && !viewRecorded) {
                    viewRecorded = true;
                    if (video.getId() != null
                            && video.getVideoType() != null) {
                        Repositories.getApi().recordView(VideoPlayerActivity.this, video.getId(), video.getVideoType());
                    }
                }
                // Keeps the last good position while the player reports an error.
                if (player.getPlaybackError() != null) {
                    savePlaybackPosition();
                }
            }
        }

        /**
         * BehindLiveWindowException means the stream moved past the saved point, so the position
         * is dropped and the load starts over. Other errors keep the position and show the
         * controls.
         */
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            if (isSourceException(e)) {
                resetPlaybackPosition();
                ensureVideoLoaded();
            } else {
                savePlaybackPosition();
                updateTrackButtons();
                showControls();
            }
        }

        @Override
        public void onTracksChanged(
                TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            updateTrackButtons();
            // Identity comparison: only a new TrackGroupArray instance can show the unsupported
            // video or audio toasts again.
            if (trackGroups != lastTrackGroups) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    // Renderer type 2 is video, 1 is audio; support 1 means unsupported tracks.
                    if (mappedTrackInfo.getTypeSupport(2)
                            == 1) {
                        showError(R.string.error_unsupported_video);
                    }
                    if (mappedTrackInfo.getTypeSupport(1)
                            == 1) {
                        showError(R.string.error_unsupported_audio);
                    }
                }
                lastTrackGroups = trackGroups;
            }
        }

        /**
         * These overrides only forward to the interface's default methods and add no behavior.
         */
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }

        @Override
        public void onSeekProcessed() {
            Player.EventListener.super.onSeekProcessed();
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Player.EventListener.super.onRepeatModeChanged(repeatMode);
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Player.EventListener.super.onLoadingChanged(isLoading);
        }


    }

    /**
     * Maps renderer decoder failures to specific messages and anything else to the generic one.
     * The first element of the pair is always 0.
     */
    private class PlayerErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = getString(R.string.error_generic);
            // Type 1 is a renderer error.
            if (e.type == 1) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;
                    // With no decoder name, the cause chooses between a decoder query failure, a
                    // missing secure decoder and a missing decoder for the MIME type; a named
                    // decoder that failed to start gets its own message.
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString =
                                    getString(
                                            R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString =
                                getString(
                                        R.string.error_instantiating_decoder,
                                        decoderInitializationException.decoderName);
                    }
                }
            }
            return Pair.create(0, errorString);
        }
    }

    /**
     * Walks the whole cause chain of a source error, so a BehindLiveWindowException wrapped at any
     * depth is found.
     */
    private static boolean isSourceException(ExoPlaybackException e) {
        // Type 0 is a source error.
        if (e.type == 0) {
            Throwable cause = e.getSourceException();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
        }
        return false;
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // Example: a URL ending in .m3u8 with no override infers type 2 and builds an HLS source;
        // .mpd gives 0 and a DASH source.
        int type = Util.inferContentType(uri, overrideExtension);
        // Content types: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other.
        switch (type) {
            case 0:
                DashMediaSource.Factory dashMediaSource =
                        new DashMediaSource.Factory(dataSourceFactory);
                // The DASH, SmoothStreaming and HLS parsers are filtered by the stream keys that
                // the download tracker has for this URI.
                dashMediaSource.setManifestParser(
                        new FilteringManifestParser(new DashManifestParser(), getOfflineStreamKeys(uri)));
                return dashMediaSource.createMediaSource(uri);
            case 1:
                SsMediaSource.Factory ssMediaSource =
                        new SsMediaSource.Factory(dataSourceFactory);
                ssMediaSource.setManifestParser(new FilteringManifestParser(
                        new SsManifestParser(), getOfflineStreamKeys(uri)));
                return ssMediaSource.createMediaSource(uri);
            case 2:
                HlsMediaSource.Factory hlsMediaSource =
                        new HlsMediaSource.Factory(dataSourceFactory);
                hlsMediaSource.setPlaylistParserFactory(new DefaultHlsPlaylistParserFactory(getOfflineStreamKeys(uri)));
                return hlsMediaSource.createMediaSource(uri);
            case 3:
                return new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            default:
                {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Asks the application's download tracker for the stream keys stored for this URI.
     */
    private List<StreamKey> getOfflineStreamKeys(Uri uri) {
        return ((ValrivikApp) getApplication()).getDownloadTracker().getOfflineStreamKeys(uri);
    }

    private void ensureUrlThen(ActionCallback callback) {
        if (video.getUrl() != null) {
            callback.onReady();
        } else {
            showProgressBar();
            // The video id must be numeric: Integer.valueOf throws here, before any request, when
            // it is not.
            Disposable disposable = Repositories.getApi().getVideoUrl(Integer.valueOf(video.getId()), video.getVideoType())
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoModel -> {
                        hideProgressBar();
                        video.setUrl(videoModel.video_url);
                        callback.onReady();
                    }, throwable -> {
                        hideProgressBar();
                        SnackbarHelper.showSnackbar(this, rootView, "Error(102): Unable to fetch video.");
                    });
            compositeDisposable.add(disposable);
        }
    }

    /**
     * On success the model is copied into video before the like and related-video UI read it, and
     * only then does the content show. On failure the spinner hides and the details stay hidden.
     */
    @SuppressLint("CheckResult")
    private void fetchVideoDetails(String authToken) {
        Repositories.getApi().getVideoDetails(authToken, video.getId(), video.getVideoType())
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoModel -> {
                    applyVideoModel(videoModel);
                    updateLikeDislikeUi();
                    updateRelatedVideos();
                    showContent();

                }, throwable -> {
                    progressContainer.setVisibility(View.GONE);
                    SnackbarHelper.showSnackbar(this, rootView, "Error(101): Unable to fetch video details.");
                });
    }

    /**
     * Rating requires ready content, no call, no ExoPlayer ad, a connection and a signed-in user;
     * without a user the login screen opens.
     */
    private void rateVideo(String action) {
        if (contentReady) {
            if (inCall) {
                SnackbarHelper.showSnackbar(this, rootView, "Please dismiss received call to continue using.");
                return;
            }
            if (player != null && player.isPlayingAd()) {
                SnackbarHelper.showSnackbar(this, rootView, "Please wait while advertisement is playing");
                return;
            }
            if (!ConnectionChecker.isOnline(this)) {
                SnackbarHelper.showSnackbar(this, rootView, "No Internet Connectivity");
            } else {
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                if (currentUser != null) {
                    currentUser.getIdToken(false)
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    String authToken = task.getResult().getToken();
                                    Repositories.getApi().submitRating(authToken, video.getId(), video.getVideoType(), action)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(like -> {
                                                        // The response flags say the final state. Counts are
                                                        // adjusted from the numbers shown on the buttons.
                                                        // Example: a video showing 5 likes and 3 dislikes
                                                        // that was disliked gets liked=true, so the dislike
                                                        // count goes to 2 and the like count to 6.
                                                        if (like.liked) {
                                                            Snackbar.make(rootView, "You liked this video", Snackbar.LENGTH_LONG).show();
                                                            if (video.isDisliked()) {
                                                                video.setIsDisliked(false);
                                                                dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeIcon(this), null, null);
                                                                dislikeButton.setText(String.valueOf(Integer.valueOf(dislikeButton.getText().toString()) - 1));
                                                            }
                                                            video.setIsLiked(true);
                                                            likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeAccentIcon(this), null, null);
                                                            likeButton.setText(String.valueOf(Integer.valueOf(likeButton.getText().toString()) + 1));
                                                        } else {
                                                            if (video.isLiked()) {
                                                                video.setIsLiked(false);
                                                                likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeIcon(this), null, null);
                                                                likeButton.setText(String.valueOf(Integer.valueOf(likeButton.getText().toString()) - 1));
                                                            }

                                                        }
                                                        if (like.disliked) {
                                                            Snackbar.make(rootView, "You disliked this video", Snackbar.LENGTH_LONG).show();
                                                            if (video.isLiked()) {
                                                                video.setIsLiked(false);
                                                                likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeIcon(this), null, null);
                                                                likeButton.setText(String.valueOf(Integer.valueOf(likeButton.getText().toString()) - 1));
                                                            }
                                                            video.setIsDisliked(true);
                                                            dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeAccentIcon(this), null, null);
                                                            dislikeButton.setText(String.valueOf(Integer.valueOf(dislikeButton.getText().toString()) + 1));
                                                        } else {
                                                            if (video.isDisliked()) {
                                                                video.setIsDisliked(false);
                                                                dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeIcon(this), null, null);
                                                                dislikeButton.setText(String.valueOf(Integer.valueOf(dislikeButton.getText().toString()) - 1));
                                                            }
                                                        }
                                                    },
                                                    throwable -> {
                                                        Snackbar.make(rootView, "Something went wrong please retry again", Snackbar.LENGTH_LONG).show();
                                                    });
                                } else {
                                    Snackbar.make(rootView, "Something went wrong please retry again", Snackbar.LENGTH_LONG).show();
                                }
                            });
                } else {
                    LoginHelper.openLogin(this);
                    Snackbar.make(rootView, "You must login to get this action", Snackbar.LENGTH_LONG).show();
                }
            }
        } else {
            SnackbarHelper.showSnackbar(this, rootView, "Please wait while advertisement is playing");

        }
    }

    /**
     * related_videos must be non-null, because the loop reads it directly. Each entry becomes a
     * new Video with its numeric id turned into a string.
     */
    private void applyVideoModel(VideoModel videoModel) {
        video.setLikes(videoModel.likes);
        video.setDislikes(videoModel.dislikes);
        video.setIsLiked(videoModel.liked);
        video.setIsDisliked(videoModel.disliked);
        List<Video> relatedVideos = new ArrayList<>();
        Video v;
        for (VideoModel vm : videoModel.related_videos) {
            v = new Video(String.valueOf(vm.id), vm.type);
            v.setTitle(vm.title);
            v.setSubtitle(vm.subtitle);
            v.setCoverUrl(vm.cover_url);
            relatedVideos.add(v);
        }
        video.setRelatedVideos(relatedVideos);
    }

    /**
     * Builds a player only when none exists; a later call with a live player skips to the seek and
     * prepare below.
     */
    private void initPlayer(String url) {
        if (player == null) {
            Uri[] uris;
            String[] extensions;
            // ".cdn" is stripped from the URL before it is parsed.
            Uri uri = Uri.parse(url.replace(".cdn", ""));
            String extension =  null;
            uris = new Uri[] {uri};
            extensions=new String[]{extension};
            // Stops with a toast when a cleartext URI is not allowed; a pending storage permission
            // request also stops here until onRequestPermissionsResult.
            if (!Util.checkCleartextTrafficPermitted(uris)) {
                showError(R.string.error_cleartext_not_permitted);
                return;
            }
            if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {
                return;
            }

            DefaultRenderersFactory renderersFactory = buildRenderersFactory();
            DefaultTrackSelector trackSelector = buildTrackSelector();
            if (renderersFactory == null || trackSelector == null) {
                return;
            }


            // The listener, playWhenReady, debug text and fullscreen controls are all tied to this
            // new player.
            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector);
            player.addListener(new PlayerEventListener());
            player.setPlayWhenReady(autoPlay);
            player.addAnalyticsListener(new EventLogger(trackSelector));
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
            debugHelper = new DebugTextViewHelper(player, debugTextView);
            debugHelper.start();
            fullscreenController = new PlayerControls(this, playerView);
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
            }
            // With the single URI built here, mediaSource is that one source.
            mediaSource = mediaSources.length > 0 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
        }
        // A saved window index means the player seeks first and prepares without resetting the
        // position; with -1, prepare resets to the default position.
        boolean haveStartPosition = windowIndex != -1;
        if (haveStartPosition) {
            player.seekTo(windowIndex, playbackPosition);
        }
        player.prepare(mediaSource, !haveStartPosition, false);
        updateTrackButtons();
    }

    /**
     * Resolves the string resource and shows it as a long toast on the application context.
     */
    private void showError(int resourceId) {
        showToast(getString(resourceId));
    }


    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }


}
