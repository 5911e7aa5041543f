/*
 * Plays one video in a JW Player view with a single pre-roll ad tag, and shows the video's view
 * count, like and dislike buttons, share button and related-videos list below the player. onCreate
 * reads the video id and type from the intent and binds the views, then restores or resets
 * playback state and calls requestAdsAndPlay. requestAdsAndPlay resolves the stream URL if it is
 * missing, builds the player through PlayerHelper, and reloads the details with an optional
 * Firebase ID token. The video field is shared state: like, dislike, share and related-item clicks
 * all read it, and related-item clicks, playNextRelatedVideo and onNewIntent replace it. Most user
 * actions first check adsReady and network availability, and likes and dislikes also need a
 * signed-in user.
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
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.longtailvideo.jwplayer.JWPlayerView;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import app.ima.example.ImaAdFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pk.valrivik.android.ValrivikApp;
import pk.valrivik.android.R;
import pk.valrivik.android.player.AdTag;
import pk.valrivik.android.player.PlayerHelper;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.playercontrols.PlayerControls;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.json_models.VideoModel;
import pk.valrivik.android.rest_api_client.models.Video;
import pk.valrivik.android.snackbar.DialogUtils;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.utils.LoginHelper;

/**
 * Fields such as player, playerView, videoToolbar and orientationListener are not declared here
 * and come from BaseVideoPlayerActivity. The ExoPlayer callback interfaces are wired to playerView
 * and the track buttons, while the JW Player view does the actual playback set up in
 * setupJwPlayer.
 */
public class JWVideoPlayerActivity extends BaseVideoPlayerActivity
        implements View.OnClickListener, AdErrorEvent.AdErrorListener, PlaybackPreparer, PlayerControlView.VisibilityListener, PlayerControls.Listener {

    /**
     * Intent extra keys read by readIntentExtras. The id and type extras must be present and
     * non-null. Title and subtitle are optional and may be null.
     */
    public static String EXTRA_VIDEO_ID = "video_id";
    public static String EXTRA_VIDEO_TITLE = "video_title";
    public static String EXTRA_VIDEO_SUBTITLE = "video_subtitle";
    public static String EXTRA_VIDEO_TYPE = "video_type";

    /**
     * One cookie manager shared by every instance of this activity, installed as the process-wide
     * CookieHandler default in onCreate. ACCEPT_ORIGINAL_SERVER makes it accept only cookies whose
     * domain matches the server that sent them.
     */
    private static final CookieManager COOKIE_MANAGER = new CookieManager();

    static {
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    ImaAdFragment adFragment;
    JWPlayerView jwPlayerView;
    /**
     * A new PlayerHelper replaces this on each setupJwPlayer call. While it is still null, the
     * player has never been set up, which is how setupJwPlayer decides whether to register
     * listeners. onDestroy stops whichever helper is current.
     */
    PlayerHelper playerHelper;

    private DebugTextViewHelper debugHelper;
    private boolean fullscreenRequested = false;
    private AdView adView;
    /**
     * Looked up in onCreate.
     */
    private
    ViewGroup adContainer;
    /**
     * Reset to false at the start of every requestAdsAndPlay. While false, likes, dislikes,
     * sharing and related-video clicks are refused with the "advertisement is playing" snackbar.
     */
    boolean adsReady = false;
    int lastWindow = 0;
    /**
     * Set by the first back press and cleared 3 seconds later by a posted callback. A second press
     * inside that window exits.
     */
    private boolean backPressedOnce;
    private RelativeLayout progressContainer;
    private RelativeLayout videoContentProgress;
    private NestedScrollView contentScrollView;
    private ViewGroup rootView;
    private Video video;
    /**
     * Holds the stream-URL subscriptions so onDestroy can cancel any still in flight.
     */
    private CompositeDisposable disposables;
    private TrackListAdapter relatedVideosAdapter;
    private Toolbar toolbar;
    private Button likeButton;
    private Button dislikeButton;
    private Button shareButton;
    private TextView viewsText;

    /**
     * Track selection kept across configuration changes. It is written to the saved-state bundle
     * and read back in onCreate, or built fresh with default values when there is no saved state.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;

    private Button retryButton;
    private AdsLoader adsLoader;

    /**
     * autoPlay, windowIndex and playbackPosition form one saved playback state. resetPlaybackState
     * marks it as empty, and savePlaybackPosition fills it from the live player.
     */
    private boolean autoPlay;
    private int windowIndex;
    private long playbackPosition;
    private Uri adTagUri;
    private DataSource.Factory dataSourceFactory;
    private FrameworkMediaDrm drmSessionManager;
    private MediaSource mediaSource;
    private DefaultTrackSelector trackSelector;
    private LinearLayout controlsRoot;
    private TextView debugTextView;

    /**
     * A window index of -1 together with TIME_UNSET means there is no position to resume from.
     * autoPlay is true so a fresh start plays right away.
     */
    private void resetPlaybackState() {
        autoPlay = true;
        // unset window index and position
        windowIndex = -1;
        playbackPosition = Player.TIME_UNSET;
    }

    /**
     * Hides the details area behind its progress view and clears old counts and icons before the
     * request, so values from the previous video never show while the new ones load.
     */
    private void refreshUserAndLoadDetails() {
        this.videoContentProgress.setVisibility(View.VISIBLE);
        this.contentScrollView.setVisibility(View.GONE);

        scrollToTop();
        resetLikeCounts();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // getIdToken(false) returns the cached token unless it has expired, so this usually
            // needs no extra network call.
            user.getIdToken(false)
                .addOnCompleteListener(task -> {
                    // If fetching the token fails, the details are still loaded anonymously with a
                    // null token rather than being skipped.
                    if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();
                        fetchVideoDetails(idToken);
                    } else {
                        // Uh-oh! Something unexpected happened
                        fetchVideoDetails(null);
                    }
                });
        } else {
            // Not logged in
            fetchVideoDetails(null);
        }
    }

    /**
     * Called for the first video, replays, related videos and new intents. When the URL is already
     * known, setup happens at once; otherwise the URL is fetched first. In both cases the player
     * is built before the details refresh runs.
     */
    private void requestAdsAndPlay() {
        adsReady = false;
        if (video.getUrl() != null) {
            // The ad tag is passed as the "pre" entry, and the video URL is the only playlist
            // item.
            setupJwPlayer("https://pubads.g.doubleclick.net/gampad/ads?iu=/21792359936/Valrivik.pk&description_url=[placeholder]&tfcd=0&npa=0&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=",video.getUrl());
            // The view is resumed right after setup so playback starts without waiting for a
            // lifecycle onResume.
            jwPlayerView.onResume();
            refreshUserAndLoadDetails();
        } else {
            // retry(3) resubscribes up to three times after an error, so there are at most four
            // attempts. If every attempt fails, the error is only printed, and neither the player
            // nor the details are set up for this video.
            Disposable videoRequestSubscription = Repositories.getContentRepository()
                                                      .getVideoUrl(Integer.valueOf(video.getId()), video.getVideoType())
                                                      .retry(3)
                                                      .subscribeOn(Schedulers.io())
                                                      .observeOn(AndroidSchedulers.mainThread())
                                                      .subscribe(res -> {
                                                          // populate the video object
                                                          video.setUrl(res.video_url);
                                                          setupJwPlayer("https://pubads.g.doubleclick.net/gampad/ads?iu=/21792359936/Valrivik.pk&description_url=[placeholder]&tfcd=0&npa=0&sz=640x480&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator=",video.getUrl());
                                                          jwPlayerView.onResume();
                                                          refreshUserAndLoadDetails();
                                                      }, e -> {
                                                          e.printStackTrace();
                                                      });
            // Registered so that onDestroy can cancel a request that is still pending.
            disposables.add(videoRequestSubscription);
        }
    }

    /**
     * Throws IllegalArgumentException when there is no intent, or when the id or type extra is
     * missing or null. Callers catch this exception. On success, the video field is replaced by a
     * new Video with only id, type, title and subtitle set; its URL stays null until
     * requestAdsAndPlay fetches it.
     */
    private void readIntentExtras() {
        if (getIntent() == null ||
                !getIntent().hasExtra(EXTRA_VIDEO_ID) ||
                !getIntent().hasExtra(EXTRA_VIDEO_TYPE) ||
                (getIntent().getStringExtra(EXTRA_VIDEO_ID) == null || getIntent().getStringExtra(EXTRA_VIDEO_TYPE) == null)
        ) {
            throw new IllegalArgumentException("Video ID and Video Type is required OR is invalid.");
        }

        String videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        String videoType = getIntent().getStringExtra(EXTRA_VIDEO_TYPE);
        String videoTitle = getIntent().getStringExtra(EXTRA_VIDEO_TITLE);
        String videoSubtitle = getIntent().getStringExtra(EXTRA_VIDEO_SUBTITLE);

        this.video = new Video(videoId, videoType);
        this.video.setTitle(videoTitle);
        this.video.setSubtitle(videoSubtitle);
    }

    @SuppressLint("CheckResult")
    private void fetchVideoDetails(String idToken) {
        // Copies the counts and the user's like and dislike flags into video, converts the related
        // list, then updates the buttons and list on the main thread. A null idToken asks for the
        // details without a signed-in user.
        Repositories.getContentRepository()
                                                  .getVideo(idToken, video.getId(), video.getVideoType())
                                                  .retry(3)
                                                  .subscribeOn(Schedulers.io())
                                                  .observeOn(AndroidSchedulers.mainThread())
                                                  .subscribe(res -> {
                                                      // populate the video object
                                                      video.setLikes(res.likes);
                                                      video.setDislikes(res.dislikes);
                                                      video.setIsLiked(res.liked);
                                                      video.setIsDisliked(res.disliked);
                                                      video.setTotalViews(res.views);

                                                      // related videos list
                                                      List<Video> relatedVideos = new ArrayList<>();
                                                      // Each related entry becomes a Video with a String
                                                      // id made from the numeric model id, the same form
                                                      // readIntentExtras uses. Its URL and related list
                                                      // are left unset.
                                                      for (VideoModel videoModel : res.related_videos) {
                                                          Video model = new Video(String.valueOf(videoModel.id), videoModel.type);
                                                          model.setTitle(videoModel.title);
                                                          model.setSubtitle(videoModel.subtitle);
                                                          model.setCoverUrl(videoModel.cover_url);
                                                          relatedVideos.add(model);
                                                      }
                                                      video.setRelatedVideos(relatedVideos);

                                                      // Accent icons are set only when the flag is true.
                                                      // Otherwise the plain icons set earlier by
                                                      // resetLikeCounts stay in place.
                                                      if (video.isLiked()) {
                                                          likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeAccentIcon(this), null, null);
                                                      }
                                                      if (video.isDisliked()) {
                                                          dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeAccentIcon(this), null, null);
                                                      }
                                                      // A count of exactly 1 gives "1 View". Every other
                                                      // count uses the plural, so 0 gives "0 Views" and 12
                                                      // gives "12 Views".
                                                      viewsText.setText(String.format(Locale.getDefault(), "%d %s", video.getTotalViews(), video.getTotalViews() == 1 ? "View" : "Views"));
                                                      likeButton.setText(String.valueOf(video.getLikes()));
                                                      dislikeButton.setText(String.valueOf(video.getDislikes()));

                                                      // The old items are cleared before the new list is
                                                      // added, so entries from the previous video do not
                                                      // remain.
                                                      relatedVideosAdapter.clearItems();
                                                      relatedVideosAdapter.updateItems(video.getRelatedVideos(), false);
                                                      this.videoContentProgress.setVisibility(View.GONE);
                                                      this.contentScrollView.setVisibility(View.VISIBLE);
                                                  }, e -> {
                                                      this.videoContentProgress.setVisibility(View.GONE);
                                                  });
    }

    /**
     * Counterpart of showFullscreenProgress. It restores touch input and hides the overlay.
     */
    private void hideFullscreenProgress() {
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressContainer.setVisibility(View.GONE);
        }
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private DataSource.Factory createDataSourceFactory() {
        // The cast requires the application class to be ValrivikApp.
        return (((ValrivikApp) getApplication()).buildDataSourceFactory());
    }

    /**
     * Initialises the mobile ads SDK with the app id from resources and loads one banner into the
     * layout's ad view.
     */
    private void initAds() {
        MobileAds.initialize(this, getString(R.string.admob_ap_id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void showToastResource(int resId) {
        showToast(getString(resId));
    }

    /**
     * Only fills in the video URL; it does not build or start the player. It does nothing when the
     * URL is already known. It is called by the retry button, preparePlayback and a granted
     * permission.
     */
    @SuppressLint("CheckResult")
    private void loadVideoUrl() {
        if (this.video.getUrl() == null) {
            Disposable videoRequestSubscription = Repositories.getContentRepository()
                                                      .getVideoUrl(Integer.valueOf(video.getId()), video.getVideoType())
                                                      .retry(3)
                                                      .subscribeOn(Schedulers.io())
                                                      .observeOn(AndroidSchedulers.mainThread())
                                                      .subscribe(res -> {
                                                          // populate the video object
                                                          video.setUrl(res.video_url);
                                                      }, e -> {
                                                          e.printStackTrace();
                                                      });
            disposables.add(videoRequestSubscription);
        }
    }

    /**
     * Moves to the first related video. The details refresh inside requestAdsAndPlay then loads
     * that video's own related list. When there is no related list or it is empty, nothing
     * changes.
     */
    final void playNextRelatedVideo() {
        List<Video> relatedVideos = video.getRelatedVideos();
        if (relatedVideos != null && !relatedVideos.isEmpty()) {
            this.video = relatedVideos.get(0);
            toolbar.setTitle(video.getTitle());
            toolbar.setSubtitle(video.getSubtitle());

            requestAdsAndPlay();
        }
    }

    final void replayCurrentVideo() {
        requestAdsAndPlay();
    }

    /**
     * Besides releasing the loader, this drops the ad tag and clears any ad views left in the
     * player's overlay frame. With no loader, it does nothing.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            adTagUri = null;
            playerView.getOverlayFrameLayout().removeAllViews();
        }
    }

    private void releaseDrmSession() {
        if (drmSessionManager != null) {
            drmSessionManager.release();
            drmSessionManager = null;
        }
    }

    /**
     * Saves the track selection and the position first, because both read the live player and must
     * run before player.release(). The fields are nulled so the next setup starts fresh.
     */
    private void releasePlayer() {
        if (player != null) {
            saveTrackParameters();
            savePlaybackPosition();

            debugHelper.stop();
            debugHelper = null;

            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
        // The loader is detached from the player even when no player exists.
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
        }

        releaseDrmSession();
    }

    private void scrollToTop() {
        if (contentScrollView != null) {
            contentScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Puts both buttons back to plain icons and zero counts. If loading the icons throws, the
     * dislike count is still set to "0".
     */
    private void resetLikeCounts() {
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
     * throttleFirst lets the first click through, then ignores clicks for 5 seconds. For example,
     * clicks at 0 s, 2 s and 6 s send requests at 0 s and 6 s only.
     */
    private void initDislikeButton() {
        dislikeButton = findViewById(R.id.btn_dislike);
        dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeIcon(this), null, null);
        app.rx.view.RxView.clicks(dislikeButton).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(o -> {
            sendLikeOrDislike("dislike");
        });
    }

    /**
     * Sizes the player container to 16:9 of the screen width using integer division. For example,
     * a width of 1080 px gives 1080 * 9 / 16 = 607 px high.
     */
    private void adjustPlayerHeight() {
        // adjust height programmatically
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int calculatedHeight = width * 9 / 16;

        ConstraintLayout constraintLayout = findViewById(R.id.player_view_constraint_layout);
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
        layoutParams.height = calculatedHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        constraintLayout.setLayoutParams(layoutParams);
    }

    /**
     * Each listener gets this activity. setupJwPlayer calls this method only on its first setup.
     */
    private void addPlayerListeners() {
        this.jwPlayerView.addOnErrorListener(new JWReplayOnErrorListener(this));
        this.jwPlayerView.addOnSetupErrorListener(new JWSetupErrorListener(this));
        this.jwPlayerView.addOnReadyListener(new JWReadyListener(this));
        this.jwPlayerView.addOnPlayListener(new JWPlayListener(this));
    }

    private void initLikeButton() {
        likeButton = findViewById(R.id.btn_like);
        likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeIcon(this), null, null);
        app.rx.view.RxView.clicks(likeButton).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(o -> {
            sendLikeOrDislike("like");
        });
    }

    /**
     * Created with the normal sensor delay.
     */
    private void initOrientationListener() {
        orientationListener = new JWOrientationListener(this, this, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void initRelatedVideosList() {
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        RecyclerView relatedVideosList = findViewById(R.id.recyclerview);
        relatedVideosList.setNestedScrollingEnabled(false);
        relatedVideosList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        relatedVideosAdapter = new TrackListAdapter(this, null);
        // The network and ad checks run before the item is taken, so a refused click leaves the
        // current video unchanged.
        relatedVideosAdapter.setClickListener((position, item, viewHolder) -> {
            if (! NetworkUtils.isNetworkAvailable(JWVideoPlayerActivity.this)) {
                SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "No Internet Connectivity");
                return ;
            }

            if (item instanceof Video) {
                if (adsReady) {
                    // The video field is replaced before playVideoFromList runs, so likes and
                    // sharing then act on the newly chosen video.
                    video = (Video) item;
                    playVideoFromList(video);
                } else {
                    SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "Please wait while advertisement is playing");
                }
            }
        });

        relatedVideosAdapter.setLayoutType(TrackListAdapter.ListLayoutType.BigImageVerticalList);
        relatedVideosList.setAdapter(relatedVideosAdapter);
    }

    private void initShareButton() {
        // The 5-second throttle works the same way as for the like and dislike buttons.
        shareButton = findViewById(R.id.btn_share);
        shareButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getShareIcon(this), null, null);
        app.rx.view.RxView.clicks(shareButton).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Sharing is refused while adsReady is false, or while player is non-null and
            // player.isPlayingAd() returns true. Both cases show the same snackbar.
            if (adsReady) {
                if (player != null && player.isPlayingAd()) {
                    SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "Please wait while advertisement is playing");
                    return ;
                }

                // A share URL is requested only when the video has both an id and a type. Without
                // them the click does nothing.
                if (video != null && video.getId() != null && video.getVideoType() != null) {
                    if (! NetworkUtils.isNetworkAvailable(JWVideoPlayerActivity.this)) {
                        SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "No Internet Connectivity");
                    } else {
                        // The fullscreen overlay blocks touches while the request runs. Both the
                        // success path and the error path hide it again.
                        showFullscreenProgress();
                        Repositories.getContentRepository()
                                                       .getVideoShareUrl(video.getId(), video.getVideoType())
                                                       .retry(3)
                                                       .subscribeOn(Schedulers.io())
                                                       .observeOn(AndroidSchedulers.mainThread())
                                                       .subscribe(res -> {
                                                           hideFullscreenProgress();
                                                           // If share_url is null, no share dialog opens.
                                                           if (res.share_url != null) {
                                                               DialogUtils.shareVideo(this, res.share_url, video);
                                                           }
                                                       }, e -> {
                                                           hideFullscreenProgress();
                                                       });
                    }
                }
            } else {
                SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "Please wait while advertisement is playing");
            }
        });
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setLogo(R.drawable.ic_launcher);
        // The navigation icon goes through onBackPressed, so it also needs a second press within 3
        // seconds to exit.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        if (video != null) {
            toolbar.setTitle(video.getTitle());
            toolbar.setSubtitle(video.getSubtitle());
        }
    }

    private void showFullscreenProgress() {
        if (getWindow() != null) {
            // FLAG_NOT_TOUCHABLE makes the window ignore all touches until hideFullscreenProgress
            // or onStop clears it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressContainer.setVisibility(View.VISIBLE);
        }
    }

    private void savePlaybackPosition() {
        if (player != null) {
            // autoPlay is set to false once a position is saved. Negative positions are clamped to
            // 0 so a valid offset is stored.
            autoPlay = false;
            windowIndex = player.getCurrentWindowIndex();
            playbackPosition = Math.max(0L, player.getCurrentPosition());
        }
    }

    private void saveTrackParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view handles keys first. Only keys it does not consume reach the default
        // activity handling.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            if (backStackCount > 0) {
                for (int i = 0; i < backStackCount; i++) {
                    // popBackStackImmediate runs synchronously, so the count taken before the loop
                    // stays valid.
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }

            if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
                for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                    Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                    if (fragment != null) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.remove(fragment);
                        fragmentTransaction.commit();
                    }
                }
            }

            // The player and the ads loader are released only after the default back handling
            // has run.
            super.callSuperOnBackPressed();
            releasePlayer();
            releaseAdsLoader();
            return ;
        }

        backPressedOnce = true;
        SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "Press back again to exit");
        // new Handler() binds to the main looper here, because onBackPressed runs on the main
        // thread.
        new Handler().postDelayed(() -> backPressedOnce = false, 3000);
    }

    @Override
    public void onClick(View view) {
        // The retry button only refetches the stream URL.
        if (view == retryButton) {
            loadVideoUrl();
        } else if (view.getParent() == controlsRoot) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                CharSequence title = ((Button) view).getText();
                int rendererIndex = (int) view.getTag();
                int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
                // && binds tighter than ||, so this reads rendererType == 2 || (rendererType == 1
                // && mappedTrackInfo.getTypeSupport(2) == 0).
                boolean allowAdaptiveSelections =
                        rendererType == 2
                                || rendererType == 1
                                && mappedTrackInfo.getTypeSupport(2) == 0;
                // Builds a track selection dialog for that renderer from the current
                // trackSelector. The dialog also offers an option to disable the renderer.
                Pair<AlertDialog, TrackSelectionView> dialogPair =
                        TrackSelectionView.getDialog(this, title, trackSelector, rendererIndex);
                dialogPair.second.setShowDisableOption(true);
                dialogPair.second.setAllowAdaptiveSelections(allowAdaptiveSelections);
                dialogPair.first.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.videoplayer_activity_jw_player);
        videoToolbar = toolbar;
        super.setupToolbar("");
        super.markFullscreenAllowed();

        try {
            // The exception is caught here and finish() is called; the rest of onCreate binds the
            // views and stops before playback.
            readIntentExtras();
        } catch (IllegalArgumentException e) {
            // finish activity
            e.printStackTrace();
            finish();
        }

        // Created before requestAdsAndPlay, which adds subscriptions to it.
        disposables = new CompositeDisposable();
        dataSourceFactory = createDataSourceFactory();
        // The shared cookie manager is installed only when it is not already the default.
        if (CookieHandler.getDefault() != COOKIE_MANAGER) {
            CookieHandler.setDefault(COOKIE_MANAGER);
        }

        initAds();
        // The player area is sized before the player is set up.
        adjustPlayerHeight();

        adContainer = findViewById(R.id.frameLayoutForAdContainer1);
        rootView = findViewById(R.id.rootView);
        progressContainer = findViewById(R.id.progressBarContainer);
        videoContentProgress = findViewById(R.id.progressbar_container_video_content);
        contentScrollView = findViewById(R.id.container_video_content);
        viewsText = findViewById(R.id.textViewViews);

        if (! NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "No Internet Connectivity");
        }

        initLikeButton();
        initDislikeButton();
        initShareButton();
        initRelatedVideosList();

        findViewById(R.id.root).setOnClickListener(this);
        controlsRoot = findViewById(R.id.controls_root);
        debugTextView = findViewById(R.id.debug_text_view);
        retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(this);

        initToolbar();
        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new JWVideoPlayerActivity.PlaybackErrorMessageProvider());
        playerView.requestFocus();

        // Restores the state written by onSaveInstanceState under the same keys. Without saved
        // state, default track parameters are used and the position is reset.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
            autoPlay = savedInstanceState.getBoolean("auto_play");
            windowIndex = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            resetPlaybackState();
        }

        if (video == null) return;
        requestAdsAndPlay();
        // The orientation listener is created only when a valid video was read from the intent.
        initOrientationListener();
    }

    /**
     * Converts a playback error into the text the player view shows. Only errors with type 1 whose
     * renderer exception is a decoder initialization failure get a specific message; every other
     * error keeps error_generic. The first value of the pair is always 0.
     */
    private class PlaybackErrorMessageProvider implements ErrorMessageProvider<ExoPlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(ExoPlaybackException e) {
            String errorString = getString(R.string.error_generic);
            if (e.type == 1) {
                Exception cause = e.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) cause;
                    // When decoderName is null, the message is one of querying, no-secure or
                    // no-decoder. Otherwise error_instantiating_decoder is used with decoderName
                    // as its argument.
                    if (decoderInitializationException.decoderName == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            errorString = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errorString = getString(R.string.error_no_secure_decoder,
                                    decoderInitializationException.mimeType);
                        } else {
                            errorString = getString(R.string.error_no_decoder,
                                    decoderInitializationException.mimeType);
                        }
                    } else {
                        errorString = getString(R.string.error_instantiating_decoder,
                                decoderInitializationException.decoderName);
                    }
                }
            }
            return Pair.create(0, errorString);
        }

    }

    @Override
    public void onDestroy() {
        // Stops the current helper, if one was ever created, then cancels the pending URL
        // requests.
        if (playerHelper != null) {
            playerHelper.stop();
        }

        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Playback state is reset and the new intent is stored. Its video, when it names one,
        // replaces the current one and is requested; otherwise the current one stays.
        releasePlayer();
        releaseAdsLoader();
        resetPlaybackState();
        // The new intent is stored first so that readIntentExtras reads it and not the old one.
        setIntent(intent);
        try {
            readIntentExtras();
            playVideoFromList(video);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (jwPlayerView != null) {
            jwPlayerView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array ends the call with no action. Otherwise only the first result is
        // checked: a grant loads the URL, and a denial shows a toast and closes the activity.
        if (grantResults.length == 0) {
            return;
        }

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideoUrl();
        } else {
            showToastResource(R.string.storage_permission_denied);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (jwPlayerView != null) {
            Log.d("OnCheck", "onResume");
            jwPlayerView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the latest track selection and position first, so the values written to the bundle
        // match what is on screen.
        saveTrackParameters();
        savePlaybackPosition();
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", windowIndex);
        outState.putLong("position", playbackPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Clears any touch block left by a share request that is still running, so the window does
        // not come back untouchable.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onStop();
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {

    }

    @Override
    public void preparePlayback() {
        loadVideoUrl();
    }

    /**
     * The checks run in a fixed order: ad readiness, player.isPlayingAd(), network, then sign-in.
     * The request goes out only after all of them pass.
     */
    private void sendLikeOrDislike(String action) {
        // All three refusal checks return before the user is even looked up.
        if (! adsReady) {
            SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "Please wait while advertisement is playing");
            return ;
        }

        if (player != null && player.isPlayingAd()) {
            SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "Please wait while advertisement is playing");
            return ;
        }

        if (! NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(JWVideoPlayerActivity.this, rootView, "No Internet Connectivity");
            return ;
        }

        // A signed-in user sends the action with a cached ID token. Without a user, the login
        // screen opens instead.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            user.getIdToken(false)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            String idToken = task.getResult().getToken();
                            Repositories.getContentRepository()
                                                    .likeDislikeVideo(idToken, video.getId(), video.getVideoType(), action)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(res -> {
                                                        // like action
                                                        if (res.liked) {
                                                            // The response flags decide the final state, and the
                                                            // counts are adjusted from the numbers shown on the
                                                            // buttons. For example, liking a disliked video with
                                                            // likes "4" and dislikes "2" gets liked=true and
                                                            // disliked=false, which changes dislikes to "1" and
                                                            // likes to "5".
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
                                                            // liked=false from the server undoes a like shown
                                                            // locally and lowers the like count by one.
                                                            if (video.isLiked()) {
                                                                video.setIsLiked(false);
                                                                likeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getLikeIcon(this), null, null);
                                                                likeButton.setText(String.valueOf(Integer.valueOf(likeButton.getText().toString()) - 1));
                                                            }
                                                        }

                                                        // dislike action
                                                        if (res.disliked) {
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
                                                            // disliked=false likewise undoes a local dislike and
                                                            // lowers the dislike count by one.
                                                            if (video.isDisliked()) {
                                                                video.setIsDisliked(false);
                                                                dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, app.ui.res.TintHelper.getDislikeIcon(this), null, null);
                                                                dislikeButton.setText(String.valueOf(Integer.valueOf(dislikeButton.getText().toString()) - 1));
                                                            }
                                                        }
                                                    }, e -> {
                                                        Snackbar.make(rootView, "Something went wrong please retry again", Snackbar.LENGTH_LONG).show();
                                                    });
                        } else {
                            Snackbar.make(rootView, "Something went wrong please retry again", Snackbar.LENGTH_LONG).show();
                        }
                    });
        } else {
            // The login screen is opened before the snackbar explains why.
            LoginHelper.launchLogin(JWVideoPlayerActivity.this);
            Snackbar.make(rootView, "You must login to get this action", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReplay() {
        // do nothing
    }

    // Ad initializers

    private void setupJwPlayer(String adTagUrl, String videoUrl) {
        // Checked before playerHelper is replaced below, so it is true only on the very first
        // setup.
        boolean firstSetup = playerHelper == null;
        jwPlayerView = findViewById(R.id.jwplayer);
        playerHelper = new PlayerHelper(this);
        this.jwPlayerView.setMute(false);

        // ad tags
        ArrayList<AdTag> adTags = new ArrayList<>();
        // A single ad tag with position "pre", to play before the video.
        adTags.add(new AdTag("pre", adTagUrl));

        // video url
        ArrayList<String> videoUrls = new ArrayList<>();
        videoUrls.add(videoUrl);

        // setup ads
        playerHelper.setup(videoUrls, adTags,null, null, this.jwPlayerView);
        // The view keeps the listeners that the first setup registered.
        if (firstSetup) {
            addPlayerListeners();
        }
    }

    /**
     * Shows the given video's titles and starts its playback.
     */
    private void playVideoFromList(Video video) {
        // A null video leaves the toolbar and the player unchanged.
        if (video != null) {
            toolbar.setTitle(video.getTitle());
            toolbar.setSubtitle(video.getSubtitle());

            requestAdsAndPlay();
        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // The track buttons in controlsRoot show and hide together with the player controls.
        controlsRoot.setVisibility(visibility);
    }
}
