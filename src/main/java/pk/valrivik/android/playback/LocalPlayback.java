package pk.valrivik.android.playback;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.R;
import pk.valrivik.android.rest_api_client.MediaIdUtils;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.utils.Logger;

/**
 * Plays queue items on the ExoPlayer stand-in. A track whose metadata carries no audio URL gets it
 * from the API (ContentRepository.getTrackAudioUrl) before it is prepared. The repeat mode lives in
 * PlaybackManager.repeatMode ("y" = repeat one), which the full-screen player also flips.
 */
public class LocalPlayback {
    private static final String TAG = Logger.makeTag(LocalPlayback.class);

    /**
     * What the playback reports to PlaybackManager.
     */
    interface Callback {
        void onCompletion();

        void onPlaybackStatusChanged(int state);

        void onError(String error);

        void onRepeatModeChanged(int repeatMode);
    }

    private final Context context;
    private final MusicProvider musicProvider;
    private final Player.EventListener playerListener = new PlayerListener();
    private Callback callback;
    private SimpleExoPlayer player;
    /**
     * Set by stop(), so a released player reads as STOPPED rather than NONE.
     */
    private boolean playerNullIsStopped = false;
    private String currentMediaId;
    private boolean fetchingUrl;
    private Disposable urlRequest;
    private int lastPlayerState = Player.STATE_IDLE;
    private int shuffleMode = PlaybackStateCompat.SHUFFLE_MODE_NONE;

    public LocalPlayback(Context context, MusicProvider musicProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.musicProvider = musicProvider;
    }

    void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * A new media id prepares its source (fetching the URL first where the metadata has none); the
     * same id only resumes.
     */
    void play(MediaSessionCompat.QueueItem item) {
        String mediaId = item.getDescription().getMediaId();
        boolean mediaHasChanged = !TextUtils.equals(mediaId, currentMediaId);
        if (mediaHasChanged) {
            currentMediaId = mediaId;
        }
        if (mediaHasChanged || player == null) {
            cancelUrlRequest();
            String musicId = MediaIdUtils.extractValue(mediaId);
            MediaMetadataCompat track = musicProvider.getMetadata(musicId);
            String source = track == null ? null : track.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
            if (player == null) {
                player = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context, 0),
                        new DefaultTrackSelector(new AdaptiveTrackSelection.Factory()));
                player.addListener(playerListener);
            }
            playerNullIsStopped = false;
            if (TextUtils.isEmpty(source)) {
                fetchAudioUrl(musicId, mediaId);
            } else {
                prepare(source);
            }
        }
        player.setPlayWhenReady(true);
    }

    private void fetchAudioUrl(String musicId, String mediaId) {
        fetchingUrl = true;
        // The previous track stops while the URL is on its way.
        player.stop();
        urlRequest = Repositories.getContentRepository().getTrackAudioUrl(Integer.parseInt(musicId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trackModel -> {
                    if (!TextUtils.equals(mediaId, currentMediaId) || player == null) {
                        return;
                    }
                    fetchingUrl = false;
                    if (TextUtils.isEmpty(trackModel.audio_url)) {
                        onError(context.getString(R.string.error_generic));
                    } else {
                        prepare(trackModel.audio_url);
                    }
                }, e -> {
                    Logger.error(TAG, "audio url request failed: ", e);
                    if (TextUtils.equals(mediaId, currentMediaId)) {
                        fetchingUrl = false;
                        onError(context.getString(R.string.error_generic));
                    }
                });
    }

    private void prepare(String source) {
        fetchingUrl = false;
        // Escape spaces for URLs.
        Uri uri = Uri.parse(source.replaceAll(" ", "%20"));
        player.prepare(new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(context, "valrivik")).createMediaSource(uri), true, true);
    }

    private void cancelUrlRequest() {
        fetchingUrl = false;
        if (urlRequest != null) {
            urlRequest.dispose();
            urlRequest = null;
        }
    }

    private void onError(String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Releases the player; the next play() builds a new one.
     */
    void stop() {
        cancelUrlRequest();
        if (player != null) {
            player.release();
            player = null;
        }
        playerNullIsStopped = true;
        lastPlayerState = Player.STATE_IDLE;
    }

    void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * The session state for the player's state: ready and told to play is PLAYING, a pending URL or
     * a loading source is BUFFERING, idle and ended are PAUSED.
     */
    int getState() {
        if (player == null) {
            return playerNullIsStopped ? PlaybackStateCompat.STATE_STOPPED : PlaybackStateCompat.STATE_NONE;
        }
        if (fetchingUrl) {
            return PlaybackStateCompat.STATE_BUFFERING;
        }
        switch (player.getPlaybackState()) {
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_BUFFERING:
                return PlaybackStateCompat.STATE_BUFFERING;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    /**
     * In milliseconds; 0 while the source's duration is unknown.
     */
    public long getDuration() {
        if (player == null || player.getDuration() == Player.TIME_UNSET) {
            return 0;
        }
        return player.getDuration();
    }

    /**
     * In milliseconds.
     */
    public long getPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * REPEAT_MODE_ONE while PlaybackManager.repeatMode is "y", else REPEAT_MODE_NONE.
     */
    public int getRepeatMode() {
        return "y".equals(PlaybackManager.repeatMode)
                ? PlaybackStateCompat.REPEAT_MODE_ONE : PlaybackStateCompat.REPEAT_MODE_NONE;
    }

    /**
     * Only ONE and NONE are kept; any other mode is NONE.
     */
    public void setRepeatMode(int repeatMode) {
        PlaybackManager.repeatMode = repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE ? "y" : "n";
        if (callback != null) {
            callback.onRepeatModeChanged(getRepeatMode());
        }
    }

    public int getShuffleMode() {
        return shuffleMode;
    }

    public void setShuffleMode(int shuffleMode) {
        this.shuffleMode = shuffleMode;
    }

    private final class PlayerListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            boolean ended = playbackState == Player.STATE_ENDED && lastPlayerState != Player.STATE_ENDED;
            lastPlayerState = playbackState;
            if (callback == null) {
                return;
            }
            // The end is reported once, when the player reaches it.
            if (ended) {
                callback.onCompletion();
            } else {
                callback.onPlaybackStatusChanged(getState());
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // A seek moves the position without a state change; the session still needs it.
            if (callback != null) {
                callback.onPlaybackStatusChanged(getState());
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            onError("ExoPlayer error " + error.type);
        }
    }
}
