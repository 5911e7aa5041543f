/*
 * Runs a full-screen player screen against a media session. A MediaBrowserCompat to
 * PlaybackService is connected only between onStart and onStop, and connectToSession builds or
 * reuses a MediaControllerCompat, registers controllerCallback and copies state, metadata and
 * progress into the views. The buttons send transport commands through that controller, while a
 * track carousel backed by PlayerPagerAdapter routes like, dislike, download and click callbacks
 * back here. Position ticks run on a single-thread scheduler, move to the main thread and post
 * ProgressRequestEvent; MetadataEvent messages on the event bus then set the seek bar. Repeat mode
 * and subtitles are shared through static fields of PlaybackManager.
 */
package pk.valrivik.android.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.brinozo.android.mediadownloader.MediaDownloader;
import com.brinozo.utilities.ImageLoader;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import pk.valrivik.android.R;
import pk.valrivik.android.ViewIds;
import pk.valrivik.android.i.MetadataEvent;
import pk.valrivik.android.events.ProgressRequestEvent;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.MusicQueueFragment;
import pk.valrivik.android.playback.PlaybackManager;
import pk.valrivik.android.playerpager.PlayerPagerAdapter;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.services.PlaybackService;
import pk.valrivik.android.utils.LoginHelper;
import pub.devrel.easypermissions.EasyPermissions;

public class FullScreenPlayerActivity extends BaseDrawerActivity
        implements DiscreteScrollView.OnItemChangedListener,
        PlayerPagerAdapter.PlayerPagerListener {

    static final String TAG = FullScreenPlayerActivity.class.getName();
    /**
     * onActivityResult acts only on results with this code, which is taken from
     * LoginHelper.REQUEST_DOWNLOAD.
     */
    private static final int REQUEST_CODE = LoginHelper.REQUEST_DOWNLOAD;

    /**
     * Both callbacks receive this activity. controllerCallback is registered in connectToSession
     * and unregistered in onStop.
     */
    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new FullScreenConnectionCallback(this);

    private final MediaControllerCompat.Callback controllerCallback = new FullScreenControllerCallback(this);

    /**
     * Created with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    private final Handler handler = new Handler();

    /**
     * Each tick only posts a request on the event bus; the seek bar itself moves in onMessageEvent
     * when a MetadataEvent arrives.
     */
    private final Runnable positionRunnable = () -> EventBus.getDefault().post(new ProgressRequestEvent());

    /**
     * One background thread fires the ticks; onDestroy shuts it down, after which
     * startPositionUpdates schedules nothing.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Static, so every caller shares the instance that last ran onCreate.
     */
    public static Activity currentActivity = null;

    public static Context appContext = null;

    private CoordinatorLayout rootView;

    private ImageButton playPauseButton;
    private ImageButton nextButton;
    private ImageButton repeatButton;
    private ImageButton prevButton;
    private SeekBar seekBar;

    private TextView titleText;
    private TextView subtitleText;

    private Drawable playIcon;
    private Drawable pauseIcon;

    private ImageView backgroundImageView;

    /**
     * Created in onCreate; onStart and onStop test it for null before connecting or disconnecting.
     */
    MediaBrowserCompat mediaBrowser;

    PlayerPagerAdapter adapter;

    DiscreteScrollView scrollView;
    TextView titleView;
    TextView subtitleView;
    /**
     * Set by onDownload and read when the audio URL response arrives in downloadPendingTrack.
     */
    private Track pendingTrack;
    ImageView blurredBackground;


    /**
     * Handle of the current periodic tick, replaced on each start and cancelled on each stop.
     */
    private ScheduledFuture<?> positionUpdateTask;
    /**
     * The last non-null state passed to updatePlaybackState; while it is null, updateProgress and
     * updateSeekBar do nothing.
     */
    private PlaybackStateCompat playbackState;

    final void startPositionUpdates() {
        // Cancelling first keeps at most one periodic task alive, since both the play button and
        // updatePlaybackState start ticks.
        stopPositionUpdates();
        if (!executor.isShutdown()) {
            // The first tick comes after 100 ms, then one every 1000 ms; the executor thread only
            // hands positionRunnable to the main-thread handler.
            positionUpdateTask =
                    executor.scheduleAtFixedRate(
                            () -> handler.post(positionRunnable),
                            100L,
                            1000L,
                            TimeUnit.MILLISECONDS);
        }
    }

    final void stopPositionUpdates() {
        if (positionUpdateTask != null) {
            // cancel(false) lets a tick that is already running finish; the handle is kept, and
            // cancelling an already cancelled task has no further effect.
            positionUpdateTask.cancel(false);
        }
    }

    /**
     * Does nothing until updatePlaybackState has stored a state. While playing, the stored value
     * moves forward by the milliseconds since getLastPositionUpdateTime(), scaled by getPlaybackSpeed(). For example, 30000 plus 2500 ms
     * at 1.0 gives 32500.
     */
    private void updateProgress() {
        if (playbackState == null) {
            return;
        }
        long currentPosition = playbackState.getPosition();
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Milliseconds since the state's last position update, measured on the
            // elapsed-realtime clock that PlaybackStateCompat uses for that timestamp.
            int timeDelta = (int) (SystemClock.elapsedRealtime()
                    - playbackState.getLastPositionUpdateTime());
            currentPosition = (long) (currentPosition + timeDelta * playbackState.getPlaybackSpeed());
        }
        // Progress is in milliseconds, the unit updateDuration uses for the seek bar maximum.
        seekBar.setProgress((int) currentPosition);
    }

    /**
     * Only REQUEST_CODE (the download gate's) is handled. Result codes other than 0, 1 and 3 are ignored.
     */
    @Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // Result 1 continues the download. Without storage write permission,
            // PermissionActivity opens and pendingTrack stays set; with it,
            // downloadPendingTrack(true) fetches the audio URL.
            if (resultCode == 1) {
                if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Ask again.
                    startActivity(new Intent(FullScreenPlayerActivity.this, PermissionActivity.class));
                } else {
                    // Go on.
                    downloadPendingTrack(true);
                }
            } else if (resultCode == 3) {
                // Results 3 and 0 only show a snackbar and leave pendingTrack as it is.
                SnackbarHelper.showSnackbar(this, rootView,
                        "You have canceled the download");
            } else if (resultCode == 0) {
                SnackbarHelper.showSnackbar(this, rootView,
                        "Download Failed retry again or check your internet connection");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setupToolbar looks up the toolbar in it and throws
        // IllegalStateException if it is absent.
        setContentView(R.layout.v2_main_audio_player_controls);
        currentActivity= this;
        appContext = this;


        rootView = findViewById(R.id.fullscreen_player_root_view);

        setupToolbar("tunebox.example");

        // setupToolbar gave the action bar a title and logo; here the up arrow is enabled and
        // title, subtitle and logo are cleared, and updateMediaDescription sets title and subtitle
        // again once a description is known.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setSubtitle(null);

            getSupportActionBar().setLogo(null);
        }



        //Initialize views
        blurredBackground = findViewById(R.id.blurred_background_image);
        titleView = findViewById(R.id.item_media_horizontal_image_list_title);
        subtitleView= findViewById(R.id.item_media_horizontal_image_list_subtitle);
        scrollView = findViewById(R.id.playback_fragment_media_horizontal_image_list);


        // Set desired orientation
        scrollView.setOrientation(DSVOrientation.HORIZONTAL);


        // Set some item transformer
        ScaleTransformer.Builder transformerBuilder = new ScaleTransformer.Builder();
        // Items away from the centre shrink toward 80 percent of full size, scaling around their
        // horizontal centre.
        transformerBuilder.setMinScale(0.8f);
        transformerBuilder.setPivotX(Pivot.X.CENTER);
        scrollView.setItemTransformer(transformerBuilder.build());

        // Initialize adapter
        adapter = new PlayerPagerAdapter();

        //Subscribe to button clicks (Like, Dislike,  Download)
        adapter.setListener(FullScreenPlayerActivity.this);
        scrollView.setAdapter(adapter);

        // This lambda and the onCurrentItemChanged override further down both set the title lines. Only the
        // override also records PlaybackManager.currentSubtitle.
        scrollView.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            // getTrackAt must return a track with an album for every position the carousel can
            // centre.
            titleView.setText(adapter.getTrackAt(adapterPosition).getTitle());
            subtitleView.setText(adapter.getTrackAt(adapterPosition).getAlbum().getTitle());
        });
        scrollView.addOnItemChangedListener(this);
        scrollView.addScrollListener(new FullScreenScrollListener(this));
        scrollView.addScrollStateChangeListener(new PlayerScrollListener(this));


        //Disc
        ImageView discImage = findViewById(R.id.playlistEntriesFragmentAlbumImage);
        ImageLoader.loadResourceBlurred(getApplicationContext(),R.drawable.playlist_bg,discImage, R.drawable.playlistbg);

        //blur activity initialize


       ImageLoader.loadResourceBlurred(getApplicationContext(), R.drawable.playlist_bg,blurredBackground, 0);


        backgroundImageView = findViewById(R.id.background_image);
        // updatePlaybackState swaps these on playPauseButton: the pause icon while playing, the
        // play icon otherwise.
        pauseIcon = ContextCompat.getDrawable(this,
                R.drawable.v2_ic_pause_button_36dp);
        playIcon = ContextCompat.getDrawable(this,
                R.drawable.v2_ic_play_button_36dp);
        playPauseButton = findViewById(R.id.play_pause);
        nextButton = findViewById(R.id.next);
        repeatButton=findViewById(R.id.imageButton4);
        prevButton = findViewById(R.id.prev);
        seekBar = findViewById(R.id.seekBar1);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);




        nextButton.setOnClickListener(
                v -> {
                    // The offline snackbar replaces the skip only when
                    // AlbumFragment.isFragmentShown is also true; offline with that flag false
                    // still skips.
                    if (!NetworkUtils.isConnected(this)&& AlbumFragment.isFragmentShown) {
                        SnackbarHelper.showSnackbar(this, rootView,
                                "No Internet Connectivity");
                    }else {
                        // Requires connectToSession to have attached a controller; before that,
                        // getMediaController returns null.
                        MediaControllerCompat controller =
                                MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this);
                        MediaControllerCompat.TransportControls transportControls = controller.getTransportControls();
                        transportControls.skipToNext();
                    }
                });
        prevButton.setOnClickListener(
                v -> {
                    // Same rule as the next button, but skipping to the previous item.
                    if (!NetworkUtils.isConnected(this)&& AlbumFragment.isFragmentShown) {
                        SnackbarHelper.showSnackbar(this, rootView,
                                "No Internet Connectivity");
                    }else {
                        MediaControllerCompat controller =
                                MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this);
                        MediaControllerCompat.TransportControls transportControls = controller.getTransportControls();
                        transportControls.skipToPrevious();
                    }
                });

        //Check  repeat mode and set image
        if ("y".equals(PlaybackManager.repeatMode)){
            // On entry the icon reflects the shared PlaybackManager.repeatMode; any value other
            // than "y" keeps the layout's default icon.
            repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.v2_ic_repeat2_24dp));
        }

        repeatButton.setOnClickListener(

                v -> {

                    //Check  repeat mode and set image on invert
                    if ("y".equals(PlaybackManager.repeatMode)){
                        // Toggles between "y" and "n"; any value other than "y", including null,
                        // turns repeat on.
                        PlaybackManager.repeatMode ="n";
                        repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.v2_ic_repeat_24dp));

                    }else {
                        PlaybackManager.repeatMode ="y";
                        repeatButton.setImageDrawable(getResources().getDrawable(R.drawable.v2_ic_repeat2_24dp));
                        // Only switching repeat on copies the subtitle shown under the carousel
                        // into PlaybackManager.savedSubtitle.
                        PlaybackManager.savedSubtitle = subtitleView.getText().toString();
                    }

                    Log.i(TAG,"Repeat mode "+ PlaybackManager.repeatMode);
                }
        );


        playPauseButton.setOnClickListener(
                v -> {
                    PlaybackStateCompat stateObj =
                            MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this)
                                    .getPlaybackState();
                    // A null state from the controller makes the tap do nothing.
                    if (stateObj != null) {
                        final int state = stateObj.getState();

                        MediaControllerCompat.TransportControls transportControls =
                                MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this)
                                        .getTransportControls();
                        // Playing or buffering pauses and stops ticks; paused or stopped plays and
                        // restarts them; other states, such as none or error, are only logged.
                        switch (state) {
                            case PlaybackStateCompat.STATE_PLAYING: // fall through
                            case PlaybackStateCompat.STATE_BUFFERING:
                                transportControls.pause();
                                stopPositionUpdates();
                                break;
                            case PlaybackStateCompat.STATE_PAUSED:
                            case PlaybackStateCompat.STATE_STOPPED:
                                transportControls.play();
                                // Ticks restart right after play is requested, before the session
                                // reports its new state.
                                startPositionUpdates();
                                break;
                            default:
                                Log.d(TAG, "onClick with state " + stateObj.getState());
                        }
                    }
                });

        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));

        if (savedInstanceState == null) {
            // Runs only on first creation; connectToSession also fills the same views from the
            // session metadata.
            handleIntent(getIntent());
        }

        // The queue list, which FullScreenControllerCallback looks up under this tag.
        if (savedInstanceState == null) {
            // Skipped on recreation because the fragment manager restores the fragments it had
            // added, and adding again would create a second copy.
            getFragmentManager().beginTransaction().add(ViewIds.fullscreen_player_fragment_container,
                    new MusicQueueFragment(), "MusicQueueListFragment").commit();
        }

        // Connect a media browser just to get the media session token.
        mediaBrowser =
                new MediaBrowserCompat(
                        this,
                        new ComponentName(this, PlaybackService.class),
                        connectionCallback,
                        null);
    }

    //add menu items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fullscreen_player_menu, menu);
        // Replaces the base menu: super is not called, so R.menu.main is not inflated into this
        // menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item, so the base drawer toggle and home-as-back handling do not
        // run here.
        return false;
    }


    @Override
    protected void onNavigationClick() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ticks are cancelled before the executor shuts down; any later startPositionUpdates sees
        // isShutdown and schedules nothing.
        stopPositionUpdates();
        executor.shutdown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MetadataEvent event) {
        // updateSeekBar ignores these events until a playback state has been stored.
        updateSeekBar(event.getDuration(), event.getPosition());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStart() {
        super.onStart();

        if (mediaBrowser != null) {
            // Connected here and disconnected in onStop, so the session link exists only while the
            // activity is started.
            mediaBrowser.connect();
        }

        // MetadataEvent delivery to onMessageEvent is active only between onStart and onStop.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
        }
        // The controller can be null when connectToSession never ran or finished the activity
        // before attaching one.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this);
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
        EventBus.getDefault().unregister(this);
    }

    void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        // Reuses a controller already attached to the activity and builds one from the token only
        // when none exists.
        MediaControllerCompat mediaController = getSupportMediaController();
        if (mediaController == null) {
            mediaController = new MediaControllerCompat(FullScreenPlayerActivity.this, token);
        }
        // A controller whose getMetadata() returns null ends the activity before the controller or its
        // callback is registered.
        if (mediaController.getMetadata() == null) {
            finish();
            return;
        }
        MediaControllerCompat.setMediaController(
                FullScreenPlayerActivity.this, mediaController);
        // Attached before registering, so later state and metadata changes reach
        // controllerCallback until onStop unregisters it.
        mediaController.registerCallback(controllerCallback);

        PlaybackStateCompat state = mediaController.getPlaybackState();
        // Initial sync: stores the state and sets the buttons, then description and duration, then
        // progress from the stored state.
        updatePlaybackState(state);

        MediaMetadataCompat metadata = mediaController.getMetadata();
        if (metadata != null) {
            updateMediaDescription(metadata.getDescription());
            // updateDuration sets the seek bar maximum before updateProgress sets its progress
            // below.
            updateDuration(metadata);
        }

        updateProgress();

        // updatePlaybackState stops ticks when buffering, and this check starts them again, so
        // after a connect ticks run while playing or buffering.
        if (state != null
                && (state.getState() == PlaybackStateCompat.STATE_PLAYING
                || state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            startPositionUpdates();
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        // Reads a description put in the launching intent under this key; without it, the views
        // keep their layout text.
        MediaDescriptionCompat description =
                intent.getParcelableExtra("com.example.android.uamp.CURRENT_MEDIA_DESCRIPTION");

        if (description != null) {
            updateMediaDescription(description);
        }
    }

    /**
     * A null description is ignored. When getSupportActionBar() returns null, title and subtitle are still set and
     * only the toolbar texts are skipped.
     */
    void updateMediaDescription(MediaDescriptionCompat description) {
        if (description == null) {
            return;
        }

        Log.d(TAG, "updateMediaDescription called ");

        // These texts under the controls are set even when there is no support action bar.
        titleText.setText(description.getTitle());
        subtitleText.setText(description.getSubtitle());
        onMediaDescriptionChanged(description);


        // Past this check, toolbar_title and toolbar_subtitle must exist as TextViews in this
        // layout.
        if (getSupportActionBar() == null) return;
        ((TextView) (findViewById(R.id.toolbar_title))).setText("Tunebox.example");

        ((TextView) (findViewById(R.id.toolbar_subtitle)))
                .setText((description.getTitle()) + " - " + (description.getSubtitle()));


        getSupportActionBar().setTitle("Now Playing");
        // Joins title and subtitle: "Song" and "Artist" give "Song - Artist".
        getSupportActionBar().setSubtitle(description.getTitle() + " - " + description.getSubtitle());

    }

    private void onMediaDescriptionChanged(MediaDescriptionCompat description) {
    }

    @Override
    public void onItemClicked(int position, Track item) {

        // Only the blurred background changes, loaded from the album cover URL; playback is not
        // touched.
        ImageLoader.loadUrlBlurred(getApplicationContext(), item.getAlbum().getCoverUrl(),blurredBackground, 0);




    }

    @Override
    public void onDislike(int position, Track track) {
        // Both ratings go through sendRating, which needs a signed-in user.
        sendRating(position,track,"dislike");
    }

    @Override
    public void onLike(int position,Track track) {
        sendRating(position,track,"like");
    }

    @SuppressLint("CheckResult")
    private void downloadPendingTrack(boolean start) {
        if (pendingTrack != null) {
            // The track id must parse as an int. retry(3) resubscribes up to three times after an
            // error, so at most four requests run; the call runs on the io scheduler and its
            // result is handled on the main thread.
            Repositories.getContentRepository().getTrackAudioUrl(Integer.valueOf(pendingTrack.getId())).retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(trackModel -> {
                        String url = trackModel.audio_url;
                        // pendingTrack is read when the response arrives. It is cleared only once
                        // a download starts, so with an empty URL, a null title or start false it
                        // stays set.
                        if (url != null && !url.isEmpty() && pendingTrack.getTitle() != null && start) {
                            // A null album title is passed as an empty string; the cover and audio
                            // URLs are parsed into Uris.
                            MediaDownloader.getInstance().download(this, pendingTrack.getTitle(), (pendingTrack.getAlbum().getTitle() != null) ? pendingTrack.getAlbum().getTitle() : "", Uri.parse(pendingTrack.getAlbum().getCoverUrl()), Uri.parse(trackModel.audio_url), null);
                            pendingTrack = null;
                        }
                    }, e -> {
                        // An error left after the retries clears pendingTrack, so the next
                        // onDownload starts fresh.
                        pendingTrack = null;
                        e.printStackTrace();
                    });
        }
    }

    void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        Log.d(TAG, "updateDuration called ");

        // A missing duration key reads as 0; the long millisecond value is cast to int for the
        // seek bar maximum.
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        seekBar.setMax(duration);
    }

    void updatePlaybackState(PlaybackStateCompat state) {
        if (state == null) {
            // A null state returns early and keeps the previously stored one.
            return;
        }
        // Stored before the views change, so updateProgress and updateSeekBar see the newest
        // state.
        this.playbackState = state;
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(FullScreenPlayerActivity.this);
        if (controller != null && controller.getExtras() != null) {
            String castName = controller.getExtras().getString("com.example.android.uamp.CAST_NAME");
            if (castName != null) {
                getResources().getString(R.string.casting_to_device, castName);
            }
        }
        switch (state.getState()) {
            // Only playing shows the pause icon and starts ticks; paused, none and stopped show
            // the play icon and stop them.
            case PlaybackStateCompat.STATE_PLAYING:
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageDrawable(pauseIcon);
                startPositionUpdates();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageDrawable(playIcon);
                stopPositionUpdates();
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                playPauseButton.setVisibility(View.VISIBLE);
                playPauseButton.setImageDrawable(playIcon);
                stopPositionUpdates();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                // While buffering, the button is INVISIBLE, which keeps its space in the layout,
                // and ticks stop.
                playPauseButton.setVisibility(View.INVISIBLE);
                stopPositionUpdates();
                break;
            default:
                // Other states leave the button and the ticks as they were.
                Log.d(TAG, "Unhandled state " + state.getState());
        }

        // Next and previous are shown only when state.getActions() has the matching skip-action bit.
        nextButton.setVisibility(
                ((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                        == 0)
                        ? View.INVISIBLE
                        : View.VISIBLE);
        prevButton.setVisibility(
                ((state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                        == 0)
                        ? View.INVISIBLE
                        : View.VISIBLE);
    }

    private void updateSeekBar(long duration, long position) {
        if (playbackState == null) {
            // Needs a stored playback state; otherwise the event is dropped.
            return;
        }
        // The event's duration replaces the maximum set by updateDuration; both values are cast to
        // int.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        titleView.setText(adapter.getTrackAt(adapterPosition).getTitle());
        subtitleView.setText(adapter.getTrackAt(adapterPosition).getAlbum().getTitle());

        // currentSubtitle gets the centred item's album title, the same text the repeat button
        // copies into savedSubtitle when it is switched on.
        PlaybackManager.currentSubtitle = subtitleView.getText().toString();

    }

    @Override
    public void onDownload(int position, Track track) {
        // Kept until onActivityResult resumes the download.
        pendingTrack = track;
        LoginHelper.requestDownload(this);
    }

    // Get a Firebase User Token for the current user, if exists.
    // Then send a rating (like/dislike) for the given track to the server.
    private void sendRating(final int adapterPosition, Track track, String rating) {
        FirebaseUser user;
        // Get a user token
        user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // getIdToken(false) returns the cached token unless it has expired; a failed or empty
            // result sends nothing and shows no message.
            user.getIdToken(false)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful() && task.getResult() != null) {
                            String idToken = task.getResult().getToken();
                            Repositories.getContentRepository().likeDislikeTrack(idToken, track.getId(), rating)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(trackRatingResponse -> {
                                        // The track at the same adapter position is read when the
                                        // reply arrives, and its flags and counts follow the
                                        // reply. Example: a liked track with 10 likes and 2
                                        // dislikes gets a reply with liked false and disliked
                                        // true; the like is removed (9), then the dislike is added
                                        // (3), leaving it disliked only.
                                        Track trackCurr = adapter.getTrack(adapterPosition);
                                        // A track can be liked, or disliked.
                                        if (trackRatingResponse.liked) { //Liked
                                            // First undo dislike, if any.
                                            if (trackCurr.isDisliked()) { //Was Disliked
                                                trackCurr.setDisliked(false);
                                                trackCurr.setDislikes(trackCurr.getDislikes() - 1);
                                            }
                                            // Counts grow only when the flag was not already set,
                                            // so repeating the same reply leaves them unchanged.
                                            if (!trackCurr.isLiked()) trackCurr.setLikes(trackCurr.getLikes() + 1);
                                            trackCurr.setLiked(true);
                                        } else { // No like now
                                            if (trackCurr.isLiked()) {
                                                trackCurr.setLiked(false);
                                                trackCurr.setLikes(trackCurr.getLikes() - 1);
                                            }
                                        }
                                        if (trackRatingResponse.disliked) { //disliked
                                            // First undo like, if any.
                                            if (trackCurr.isLiked()) { //Was Liked
                                                trackCurr.setLiked(false);
                                                trackCurr.setLikes(trackCurr.getLikes() - 1);
                                            }
                                            if (!trackCurr.isDisliked()) trackCurr.setDislikes(trackCurr.getDislikes() + 1);
                                            trackCurr.setDisliked(true);
                                        } else { // No dislike now
                                            if (trackCurr.isDisliked()) {
                                                trackCurr.setDisliked(false);
                                                trackCurr.setDislikes(trackCurr.getDislikes() - 1);
                                            }
                                        }
                                        // Notify adapter
                                        adapter.notifyItemChanged(adapterPosition);
                                    }, Throwable::printStackTrace);
                        }
                    });
        } else {
            // Without a signed-in user nothing is sent, and LoginHelper.loginRequired is called
            // instead.
            LoginHelper.loginRequired(this);
        }
    }
}
