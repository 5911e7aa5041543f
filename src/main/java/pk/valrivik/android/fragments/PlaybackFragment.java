/*
 * Drives the now-playing screen, keeping bound player views in step with a media controller and
 * listing the children of one media id in a RecyclerView. onAttach takes the host activity as
 * MediaPlayerHost. onStart registers with EventBus and, if the host's browser is connected, calls
 * hideProgress to subscribe to the media id and register mediaControllerCallback; onStop undoes
 * both. updatePlaybackState swaps icons and spinners and starts or stops a task repeated every
 * second on a single-thread executor, which onDestroy shuts down. EventBus events bring play
 * times, repeat and shuffle modes, panel changes and loaded children.
 */
package pk.valrivik.android.fragments;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brinozo.utilities.ImageLoader;
import com.tmall.ultraviewpager.UltraViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pk.valrivik.android.MediaChildrenEvent;
import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.R;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.adapters.holders.TrackListViewHolder;
import pk.valrivik.android.i.CounterHolder;
import pk.valrivik.android.i.FloatValue;
import pk.valrivik.android.i.IndexHolder;
import pk.valrivik.android.i.MetadataEvent;
import pk.valrivik.android.events.RepeatModeRequestEvent;
import pk.valrivik.android.events.ShuffleModeRequestEvent;
import pk.valrivik.android.i.TransitionHolder;
import pk.valrivik.android.h.ValueSupplier;
import pk.valrivik.android.rest_api_client.MediaIdUtils;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.utils.LogHelper;
import pk.valrivik.android.utils.ViewAnimator;

/**
 * Shows the player controls and the tracks under the current media id.
 */
public class PlaybackFragment extends BaseMediaFragment {

    static final String TAG = LogHelper.makeLogTag(PlaybackFragment.class);

    /**
     * Written only by hideProgress, from the "media_id" argument or the browser root, and read by
     * onStop to unsubscribe that same id. It stays null until hideProgress has run.
     */
    private String mediaId;

    ImageView mRepeatBtn;
    ImageView muteBtn;
    ImageView blurredBackgroundImage;
    /**
     * The attached activity, cast in onAttach and cleared in onDetach. Every media browser call in
     * this class goes through its getMediaBrowser().
     */
    private BaseMediaFragment.MediaPlayerHost mHost;
    TextView mTitle;
    TextView mSubtitle;
    TextView mSubtitleTop;
    ImageView mAlbumArt;
    ImageView mAlbumArtTop;

    ImageView mPlayPause;
    ImageView mSkipPrev;
    ImageView mSkipNext;
    SeekBar mSeekbar;
    RelativeLayout musicPlayerHeaderLeftContainer;
    ProgressBar mProgressBarBuffering;
    ProgressBar mProgressBarTop;
    ImageView mPlayButtonTop;
    TextView mStart;
    TextView mEnd;
    ViewGroup playbackToolbar;

    final Handler handler = new Handler();

    TrackListAdapter mAdapter;
    UltraViewPager mediaHorizontalList;
    /**
     * The last non-null state given to updatePlaybackState. While it is null, updateProgress
     * ignores every MetadataEvent.
     */
    private PlaybackStateCompat lastPlaybackState;

    /**
     * Handle of the repeating progress task. stopProgressUpdate cancels it but does not clear it,
     * so it may still point at a cancelled task.
     */
    private ScheduledFuture<?> progressUpdateFuture;
    /**
     * One worker thread runs the progress task. It is shut down in onDestroy and, being final, is
     * never replaced, so this fragment instance shows no progress ticks after that.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * This callback object is the one passed to subscribe in hideProgress for the current media
     * id.
     */
    private final MediaBrowserCompat.SubscriptionCallback mediaBrowserCallback = new MediaSubscriptionCallback(this);
    private final View.OnClickListener playButtonClickListener = new PlayPauseClickListener(this);
    /**
     * The same instance must be used for registerCallback in hideProgress and unregisterCallback
     * in onStop; a new object would not be found when unregistering.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCallback(this);
    final Runnable progressUpdateRunnable = new PlaybackEventRunnable(this);


    /**
     * Pauses; the top play button calls it while playing, and play while
     * paused or stopped. Both do nothing until getActivity() and a media controller for it are non-null.
     */
    final void pause() {
        if (getActivity() == null) {
            return;
        }
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(
                getActivity());
        if (controller != null) {
            controller.getTransportControls().pause();
        }
    }

    final void play() {
        if (getActivity() == null) {
            return;
        }
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(
                getActivity());
        if (controller != null) {
            controller.getTransportControls().play();
        }
    }


    /**
     * Cancels any earlier task first, so at most one progress task is scheduled at a time. The new
     * task first runs after 100 ms and then every 1000 ms.
     */
    final void startProgressUpdate() {
        stopProgressUpdate();
        // Once onDestroy() has shut the executor down, scheduling would throw RejectedExecutionException,
        // so nothing is started after that.
        if (!executor.isShutdown()) {
            progressUpdateFuture = executor.scheduleAtFixedRate(
                    new UpdateProgressRunnable(this), 100L,
                    1000L, TimeUnit.MILLISECONDS);
        }
    }

    final void stopProgressUpdate() {
        if (progressUpdateFuture != null) {
            // cancel(false) lets a tick that is already running finish, but no further ticks
            // start.
            progressUpdateFuture.cancel(false);
        }
    }


    /**
     * Returns null when the bundle from getArguments() is absent or holds no "media_id" entry.
     */
    public String getMediaIdArgument() {
        Bundle mediaData = getArguments();
        if (mediaData != null) {
            return mediaData.getString("media_id");
        }
        return null;
    }

    /**
     * Keeps the resolved id in mediaId so that onStop() can later pass the same id back to the
     * browser.
     */
    public void hideProgress() {
        // Nothing is subscribed while isDetached() is true.
        if (isDetached()) {
            return;
        }
        mediaId = getMediaIdArgument();
        // Falls back to the id from the browser's getRoot() when the bundle gives none.
        if (mediaId == null) {
            mediaId = mHost.getMediaBrowser().getRoot();
        }
        // Unsubscribing first drops any earlier subscription for this id, so repeated starts leave
        // only the one with mediaBrowserCallback.
        mHost.getMediaBrowser().unsubscribe(mediaId);
        mHost.getMediaBrowser().subscribe(mediaId, mediaBrowserCallback);
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());

        LogHelper.debug(TAG, "onConnected, mediaController==null? ",
                mediaController == null);
        if (mediaController != null) {
            // Reads the current metadata and state at once so the views are filled before the
            // first callback arrives. Both update methods return early on null values.
            updateMetadata(mediaController.getMetadata());
            updatePlaybackState(mediaController.getPlaybackState());
            // Register a Callback to stay in sync
            mediaController.registerCallback(mediaControllerCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressUpdate();
        // After this the executor takes no new tasks. That is why startProgressUpdate checks
        // isShutdown() before scheduling.
        executor.shutdown();
    }

    /**
     * mHost is null from here on. onStart() and onStop() read it without a null check, so they must not run
     * after this.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mHost = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume. By then onStart has registered this fragment with EventBus, so it
        // is subscribed for CounterHolder and IndexHolder events while these requests go out.
        EventBus.getDefault().post(new RepeatModeRequestEvent());
        EventBus.getDefault().post(new ShuffleModeRequestEvent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Balanced by unregister in onStop. EventBus throws if the same subscriber registers
        // twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        // When the browser is not yet connected, nothing is subscribed and the controller callback
        // is not registered by this method.
        if (mHost.getMediaBrowser().isConnected()) {
            hideProgress();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        MediaBrowserCompat mediaBrowser = mHost.getMediaBrowser();
        // Only a non-null mediaId from hideProgress() is passed on. A null browser or a false isConnected()
        // skips the call.
        if (mediaBrowser != null && mediaBrowser.isConnected() && mediaId != null) {
            mediaBrowser.unsubscribe(mediaId);
        }
        // The callback registered by hideProgress() is removed; the next start registers it again.
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaControllerCallback);
        }
    }


    @Subscribe
    public void onEvent(ValueSupplier event) {
        event.getValue();
        // Reading the value always ends in a NullPointerException.
        throw null;
    }

    /**
     * Its annotation sets no threadMode, so EventBus calls it on the posting thread. COLLAPSED
     * shows the header container and makes it clickable with NoOpClickListener. EXPANDED removes
     * the listener and hides the container with GONE. Every other state leaves the container as it
     * is.
     */
    @Subscribe
    public void onEventMainThread(TransitionHolder event) {
        if (event.transition == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            musicPlayerHeaderLeftContainer.setVisibility(View.VISIBLE);
            musicPlayerHeaderLeftContainer.setOnClickListener(new NoOpClickListener(this));
            musicPlayerHeaderLeftContainer.setClickable(true);
        } else if (event.transition != SlidingUpPanelLayout.PanelState.HIDDEN && event.transition == SlidingUpPanelLayout.PanelState.EXPANDED) {
            musicPlayerHeaderLeftContainer.setOnClickListener(null);
            musicPlayerHeaderLeftContainer.setClickable(false);
            musicPlayerHeaderLeftContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Runs on the main thread and hands the event's parent id and children to onChildrenLoaded,
     * which replaces the list contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaChildrenEvent event) {
        onChildrenLoaded(event.parentId, event.children);
    }

    /**
     * Builds a top-to-bottom list with a footer row and numbered track indices. The adapter starts
     * with no items and gets them from onChildrenLoaded, and this fragment is its click listener.
     */
    private void setupRecyclerView(View view) {
        RecyclerView trackListView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager;

        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        trackListView.setLayoutManager(layoutManager);

        mAdapter = new TrackListAdapter(getActivity(), null);
        mAdapter.setFooterLayoutRes(R.layout.item_list_footer);
        mAdapter.setLayoutTypeAndIndexMode(TrackListAdapter.ListLayoutType.VerticalList, TrackListViewHolder.TrackIndexMode.NUMBER);
        mAdapter.setClickListener(this);

        trackListView.setAdapter(mAdapter);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, " onCreateView");
        View rootView = inflater.inflate(R.layout.playback_fragment, container, false);

        // Fills every view field through PlaybackFragment_ViewBinding. It must run before the
        // listener setup below, which dereferences those fields.
        ButterKnife.bind(this, rootView);

        setupRecyclerView(rootView);
        // The buffering spinner, the large play/pause button and the top play button each get
        // their own listener. Only the top button uses the shared playButtonClickListener field.
        mProgressBarBuffering.setOnClickListener(new PlaybackToggleClickListener(this));

        mRepeatBtn.setOnClickListener(new RepeatClickListener(this));

        muteBtn.setOnClickListener(new ShuffleClickListener(this));

        mPlayPause.setEnabled(true);
        mPlayPause.setOnClickListener(new PlaybackToggleClickListenerAlt(this));

        mPlayButtonTop.setEnabled(true);
        mPlayButtonTop.setOnClickListener(playButtonClickListener);


        mSkipPrev.setOnClickListener(new SkipToPreviousClickListener(this));
        mSkipNext.setOnClickListener(new SkipToNextClickListener(this));

        mSeekbar.setOnSeekBarChangeListener(new SeekChangeListener(this));


        return rootView;
    }


    /**
     * Passes the total and elapsed times, which updateProgress treats as milliseconds, to the seek
     * bar and the time labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MetadataEvent event) {
        long totalPlayedTime = event.getTotalTime();
        long currentPlayedTime = event.getCurrentTime();
        updateProgress(totalPlayedTime, currentPlayedTime);
    }

    /**
     * REPEAT_MODE_NONE draws the repeat icon with the three-argument call and text_color_primary.
     * REPEAT_MODE_ONE draws it with the two-argument call and no colour. Other modes leave the icon
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final CounterHolder event) {
        int repeatMode = event.getCount();
        if (repeatMode == PlaybackStateCompat.REPEAT_MODE_NONE) {
            mRepeatBtn.setImageDrawable(app.ui.res.TintHelper.tintDrawable(getContext(), R.drawable.repeat, R.color.text_color_primary));
        } else if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE) {
            mRepeatBtn.setImageDrawable(app.ui.res.TintHelper.tintWithAccent(getContext(), R.drawable.repeat));
        }
    }

    /**
     * SHUFFLE_MODE_NONE shows audio_mute and SHUFFLE_MODE_ALL shows audio_high, both with
     * text_color_primary. Other values leave the icon unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexHolder event) {
        int shuffleMode = event.getIndex();
        if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_NONE) {
            muteBtn.setImageDrawable(app.ui.res.TintHelper.tintDrawable(getContext(), R.drawable.audio_mute, R.color.text_color_primary));
        } else if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL) {
            muteBtn.setImageDrawable(app.ui.res.TintHelper.tintDrawable(getContext(), R.drawable.audio_high, R.color.text_color_primary));
        }
    }

    @Override
    public void onRenameAlbum(int position, Album album) {
        super.onRenameAlbum(position, album);
    }

    /**
     * Also lacks a threadMode, so it runs on the posting thread. Above 0.02, the header container
     * gets animateWithFlags and the toolbar background becomes fully transparent (alpha 0). At
     * 0.02 or below, it gets animate and the background becomes opaque (255); for example, alpha
     * 0.5 gives a transparent toolbar. mutate() keeps the alpha change on this drawable instead of
     * on other drawables sharing its state.
     */
    @Subscribe
    public void onEventMainThread(FloatValue event) {
        if (event.alpha > 0.02) {

            ViewAnimator.animateWithFlags(musicPlayerHeaderLeftContainer, 120, false, true);
            if (playbackToolbar != null && playbackToolbar.getBackground() != null) {
                playbackToolbar.getBackground().mutate().setAlpha(0);
            }
        } else {
            ViewAnimator.animate(musicPlayerHeaderLeftContainer, 120, true);
            if (playbackToolbar != null && playbackToolbar.getBackground() != null) {
                playbackToolbar.getBackground().mutate().setAlpha(255);
            }
        }


    }

    /**
     * The cast throws ClassCastException unless the value from getActivity() implements MediaPlayerHost.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHost = (BaseMediaFragment.MediaPlayerHost) getActivity();
    }

    /**
     * Does nothing when there is no activity or the metadata is null. Otherwise the title and
     * subtitle go to the labels, the subtitle also to the header text, and the icon URI to the
     * blurred background and to both album-art views, which show default_albumart as placeholder.
     */
    void updateMetadata(MediaMetadataCompat metadata) {
        LogHelper.debug(TAG, "onMetadataChanged ", metadata);
        if (getActivity() == null) {
            LogHelper.warn(TAG,
                    "onMetadataChanged called when getActivity null," +
                            "this should not happen if the callback was properly unregistered. Ignoring.");
            return;
        }
        if (metadata == null) {
            return;
        }
        mTitle.setText(metadata.getDescription().getTitle());
        mSubtitle.setText(metadata.getDescription().getSubtitle());
        mSubtitleTop.setText(metadata.getDescription().getSubtitle());
        ImageLoader.loadUriBlurred(getContext(), metadata.getDescription().getIconUri(), blurredBackgroundImage, 0);
        ImageLoader.setUriWithPlaceholder(getContext(), metadata.getDescription().getIconUri(), mAlbumArt, R.drawable.default_albumart);
        ImageLoader.setUriWithPlaceholder(getContext(), metadata.getDescription().getIconUri(), mAlbumArtTop, R.drawable.default_albumart);
    }

    void updatePlaybackState(PlaybackStateCompat state) {
        LogHelper.debug(TAG, "updatePlaybackState ", state);
        if (getActivity() == null) {
            LogHelper.warn(TAG, "updatePlaybackState called when getActivity null," +
                    "this should not happen if the callback was properly unregistered. Ignoring.");
            return;
        }
        if (state == null) {
            return;
        }

        // Stored before the switch, so even ERROR and unhandled states count as a known state for
        // updateProgress.
        lastPlaybackState = state;
        // Only STATE_PLAYING starts the progress task. PAUSED, NONE, STOPPED and BUFFERING stop
        // it, while ERROR and other states leave it running or stopped as it was.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                mProgressBarBuffering.setVisibility(View.INVISIBLE);
                mProgressBarTop.setVisibility(View.INVISIBLE);
                // The cast requires v2_ic_equalizer_white_36dp to be an AnimationDrawable. Its
                // tint list is cleared so the frames show without a tint before the animation
                // starts.
                AnimationDrawable equalizer = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.v2_ic_equalizer_white_36dp);
                DrawableCompat.setTintList(equalizer, null);
                equalizer.start();
                mPlayButtonTop.setImageDrawable(equalizer);
                mPlayButtonTop.setVisibility(View.VISIBLE);
                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(
                        ContextCompat.getDrawable(getActivity(), R.drawable.playerpause));
                startProgressUpdate();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                mProgressBarBuffering.setVisibility(View.INVISIBLE);
                mProgressBarTop.setVisibility(View.INVISIBLE);
                Drawable pausedIcon = ContextCompat.getDrawable(getContext(), R.drawable.playerplay);
                DrawableCompat.setTintList(pausedIcon, null);
                mPlayButtonTop.setImageDrawable(pausedIcon);
                mPlayButtonTop.setVisibility(View.VISIBLE);

                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(
                        ContextCompat.getDrawable(getActivity(), R.drawable.playerplay));
                stopProgressUpdate();
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                mProgressBarBuffering.setVisibility(View.INVISIBLE);
                mProgressBarTop.setVisibility(View.INVISIBLE);
                Drawable stoppedIcon = ContextCompat.getDrawable(getContext(), R.drawable.playerplay);
                DrawableCompat.setTintList(stoppedIcon, null);
                mPlayButtonTop.setImageDrawable(stoppedIcon);
                mPlayButtonTop.setVisibility(View.VISIBLE);

                mPlayPause.setVisibility(View.VISIBLE);
                mPlayPause.setImageDrawable(
                        ContextCompat.getDrawable(getActivity(), R.drawable.playerplay));
                stopProgressUpdate();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                // Buffering hides both play controls and shows both spinners in their place,
                // without changing their icons.
                mPlayPause.setVisibility(View.INVISIBLE);
                mPlayButtonTop.setVisibility(View.INVISIBLE);
                mProgressBarBuffering.setVisibility(View.VISIBLE);
                mProgressBarTop.setVisibility(View.VISIBLE);
                stopProgressUpdate();
                break;
            case PlaybackStateCompat.STATE_ERROR:
                // Only logs; the views keep whatever the previous state set.
                LogHelper.error(TAG, "error playbackstate: ", state.getErrorMessage());
                break;
            default:
                LogHelper.debug(TAG, "Unhandled state ", state.getState());
        }
    }


    /**
     * Divides milliseconds by 1000 for the labels, while the seek bar works in milliseconds
     * directly. For example, totalTime 215000 and currentPlayedTime 95000 give labels for 215 s
     * and 95 s (3 min 35 s and 1 min 35 s), max 215000 and progress 95000.
     */
    private void updateProgress(long totalTime, long currentPlayedTime) {
        if (lastPlaybackState == null) {
            return;
        }
        int progress = (int) currentPlayedTime;
        mStart.setText(DateUtils.formatElapsedTime(progress / 1000));
        int duration = (int) totalTime;
        mEnd.setText(DateUtils.formatElapsedTime(duration / 1000));
        mSeekbar.setMax(duration);
        mSeekbar.setProgress(progress);
    }

    /**
     * Needs a media controller for getActivity(). The controller's extras must name an existing provider
     * under "pk.valrivik.app.MUSICPROVIDER".
     */
    void onChildrenLoaded(String parentId,
                                  List<MediaBrowserCompat.MediaItem> children) {
        Log.d("", "");

        final MusicProvider provider = MusicProvider.getExisting(MediaControllerCompat.getMediaController(getActivity()).getExtras()
                .getString("pk.valrivik.app.MUSICPROVIDER"));

        List<MediaMetadataCompat> mediaItemList = new ArrayList<>();
        // Each child's media id is reduced by MediaIdUtils.extractValue before the provider
        // lookup, and the new list keeps the children's order. An empty children list yields an
        // empty list, which is handed on the same way.
        for (MediaBrowserCompat.MediaItem mediaItem : children) {
            mediaItemList.add(provider.getMetadata(MediaIdUtils.extractValue(mediaItem.getDescription().getMediaId())));
        }

        this.mediaItems = mediaItemList;
        mAdapter.updateItems(mediaItemList, true);
    }

}
