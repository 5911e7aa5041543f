package pk.valrivik.android.playback;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.Random;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.utils.Logger;

/**
 * Turns the session's transport commands into queue moves and playback calls, and publishes the
 * resulting playback state through the Callback (the service).
 */
public class PlaybackManager implements LocalPlayback.Callback {
    private static final String TAG = Logger.makeTag(PlaybackManager.class);

    /**
     * "y" while repeat-one is on, "n" otherwise. The full-screen player flips it, and
     * LocalPlayback reads and writes its repeat mode here.
     */
    public static String repeatMode = "n";
    /**
     * The subtitle shown when repeat was last turned on (FullScreenPlayerActivity).
     */
    public static String savedSubtitle;
    /**
     * The album title of the page the full-screen pager settled on (FullScreenPlayerActivity).
     */
    public static String currentSubtitle;
    /**
     * The album title of a track opened from search (AlbumFragment).
     */
    public static String currentTitle;

    /**
     * What the service does for the manager.
     */
    public interface Callback {
        void onPlaybackStart();

        void onPlaybackStop();

        void onNotificationRequired();

        void onPlaybackStateUpdated(PlaybackStateCompat newState);

        void onRepeatModeChanged(int newRepeatMode);
    }

    private final Callback serviceCallback;
    private final MusicProvider musicProvider;
    private final QueueManager queueManager;
    private final LocalPlayback playback;
    private final MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCallback();
    private final Random random = new Random();

    public PlaybackManager(Callback serviceCallback, MusicProvider musicProvider,
                           QueueManager queueManager, LocalPlayback playback) {
        this.serviceCallback = serviceCallback;
        this.musicProvider = musicProvider;
        this.queueManager = queueManager;
        this.playback = playback;
        this.playback.setCallback(this);
    }

    public LocalPlayback getPlayback() {
        return playback;
    }

    public MediaSessionCompat.Callback getMediaSessionCallback() {
        return mediaSessionCallback;
    }

    /**
     * Plays the queue's current item; nothing happens while the queue is empty.
     */
    public void handleQueueIndexChange() {
        MediaSessionCompat.QueueItem currentMusic = queueManager.getCurrentMusic();
        if (currentMusic != null) {
            serviceCallback.onPlaybackStart();
            playback.play(currentMusic);
        }
    }

    public void pause() {
        if (playback.isPlaying()) {
            playback.pause();
            serviceCallback.onPlaybackStop();
        }
    }

    void stop(String withError) {
        playback.stop();
        serviceCallback.onPlaybackStop();
        updateState(withError, -1);
    }

    /**
     * Publishes the playback state. A state of -1 takes the playback's own; an error makes it
     * STATE_ERROR. PLAYING and PAUSED also ask for the notification.
     */
    public void updateState(String error, int state) {
        Logger.debug(TAG, "updateState, playback state=", playback.getState());
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(getAvailableActions());
        if (state < 0) {
            state = playback.getState();
        }
        if (error != null) {
            stateBuilder.setErrorMessage(error);
            state = PlaybackStateCompat.STATE_ERROR;
        }
        stateBuilder.setState(state, playback.getPosition(), 1.0f, SystemClock.elapsedRealtime());
        MediaSessionCompat.QueueItem currentMusic = queueManager.getCurrentMusic();
        if (currentMusic != null) {
            stateBuilder.setActiveQueueItemId(currentMusic.getQueueId());
        }
        serviceCallback.onPlaybackStateUpdated(stateBuilder.build());
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            serviceCallback.onNotificationRequired();
        }
    }

    private long getAvailableActions() {
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SEEK_TO;
        if (playback.isPlaying()) {
            actions |= PlaybackStateCompat.ACTION_PAUSE;
        } else {
            actions |= PlaybackStateCompat.ACTION_PLAY;
        }
        return actions;
    }

    /**
     * With shuffle on, forward moves go to a random other item of the queue.
     */
    private int forwardStep() {
        int size = queueManager.getCurrentQueueSize();
        if (playback.getShuffleMode() == PlaybackStateCompat.SHUFFLE_MODE_ALL && size > 1) {
            return 1 + random.nextInt(size - 1);
        }
        return 1;
    }

    /**
     * Next after the last item wraps to the first; previous on the first item starts it again.
     */
    private void skip(int amount) {
        int before = queueManager.getCurrentIndex();
        if (queueManager.skipQueuePosition(amount)) {
            if (queueManager.getCurrentIndex() == before) {
                playback.seekTo(0);
            }
            handleQueueIndexChange();
        } else {
            stop("Cannot skip");
        }
        queueManager.updateMetadata();
    }

    /**
     * Repeat-one plays the track again; otherwise the next item plays, and after the last one
     * (shuffle off) playback stops.
     */
    @Override
    public void onCompletion() {
        if (playback.getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ONE) {
            playback.seekTo(0);
            handleQueueIndexChange();
        } else if (playback.getShuffleMode() == PlaybackStateCompat.SHUFFLE_MODE_ALL
                || queueManager.getCurrentIndex() < queueManager.getCurrentQueueSize() - 1) {
            skip(forwardStep());
        } else {
            stop(null);
        }
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        updateState(null, -1);
    }

    @Override
    public void onError(String error) {
        updateState(error, -1);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        serviceCallback.onRepeatModeChanged(repeatMode);
    }

    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (queueManager.getCurrentMusic() == null) {
                queueManager.setQueueFromMusic(null);
            }
            handleQueueIndexChange();
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            queueManager.setCurrentQueueItem(queueId);
            queueManager.updateMetadata();
        }

        @Override
        public void onSeekTo(long position) {
            playback.seekTo(position);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            Logger.debug(TAG, "playFromMediaId mediaId:", mediaId);
            queueManager.setQueueFromMusic(mediaId);
            handleQueueIndexChange();
        }

        @Override
        public void onPause() {
            pause();
        }

        @Override
        public void onStop() {
            stop(null);
        }

        @Override
        public void onSkipToNext() {
            skip(forwardStep());
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }
    }
}
