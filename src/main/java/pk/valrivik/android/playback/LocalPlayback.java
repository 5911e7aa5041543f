package pk.valrivik.android.playback;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import d.b.b.b.D;
import d.b.b.b.N;
import d.b.b.b.j_2;
import d.b.b.b.l.DefaultDataSourceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.R;
import pk.valrivik.android.rest_api_client.MediaIdUtils;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.utils.Logger2;

/**
 * Plays queue items on the ExoPlayer stand-in. A track whose metadata carries no audio URL gets it
 * from the API (ContentRepository.getTrackAudioUrl) before it is prepared. The repeat mode lives in
 * PlaybackManager.repeatMode ("y" = repeat one), which the full-screen player also flips.
 */
public class LocalPlayback {
    private static final String TAG = Logger2.makeTag(LocalPlayback.class);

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
    private final D.c_2 playerListener = new PlayerListener();
    private Callback callback;
    private N player;
    /**
     * Set by stop(), so a released player reads as STOPPED rather than NONE.
     */
    private boolean playerNullIsStopped = false;
    private String currentMediaId;
    private boolean fetchingUrl;
    private Disposable urlRequest;
    private int lastPlayerState = D.STATE_IDLE;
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
        String mediaId = item.getDescription().d();
        boolean mediaHasChanged = !TextUtils.equals(mediaId, currentMediaId);
        if (mediaHasChanged) {
            currentMediaId = mediaId;
        }
        if (mediaHasChanged || player == null) {
            cancelUrlRequest();
            String musicId = MediaIdUtils.extractValue(mediaId);
            MediaMetadataCompat track = musicProvider.getMetadata(musicId);
            String source = track == null ? null : track.d(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
            if (player == null) {
                player = d.b.b.b.l_2.a(context, new d.b.b.b.i_2(context, 0),
                        new d.b.b.b.k.e_2(new d.b.b.b.k.a_2.a_3()));
                player.b(playerListener);
            }
            playerNullIsStopped = false;
            if (TextUtils.isEmpty(source)) {
                fetchAudioUrl(musicId, mediaId);
            } else {
                prepare(source);
            }
        }
        player.a(true);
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
                    Logger2.error(TAG, "audio url request failed: ", e);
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
        player.a(new d.b.b.b.i.B.a_2(new DefaultDataSourceFactory(context, "valrivik")).a(uri), true, true);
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
            player.a(false);
        }
    }

    /**
     * Releases the player; the next play() builds a new one.
     */
    void stop() {
        cancelUrlRequest();
        if (player != null) {
            player.E();
            player = null;
        }
        playerNullIsStopped = true;
        lastPlayerState = D.STATE_IDLE;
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
            case D.STATE_IDLE:
            case D.STATE_ENDED:
                return PlaybackStateCompat.STATE_PAUSED;
            case D.STATE_BUFFERING:
                return PlaybackStateCompat.STATE_BUFFERING;
            case D.STATE_READY:
                return player.o() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    public boolean isPlaying() {
        return player != null && player.o();
    }

    /**
     * In milliseconds; 0 while the source's duration is unknown.
     */
    public long getDuration() {
        if (player == null || player.getDuration() == D.TIME_UNSET) {
            return 0;
        }
        return player.getDuration();
    }

    /**
     * In milliseconds.
     */
    public long getPosition() {
        return player != null ? player.q() : 0;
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

    private final class PlayerListener implements D.c_2 {
        @Override
        public void a(boolean playWhenReady, int playbackState) {
            boolean ended = playbackState == D.STATE_ENDED && lastPlayerState != D.STATE_ENDED;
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
        public void a(int reason) {
            // A seek moves the position without a state change; the session still needs it.
            if (callback != null) {
                callback.onPlaybackStatusChanged(getState());
            }
        }

        @Override
        public void a(j_2 error) {
            onError("ExoPlayer error " + error.a);
        }
    }
}
