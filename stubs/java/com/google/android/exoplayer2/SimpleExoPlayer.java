// Stand-in for ExoPlayer's SimpleExoPlayer: keeps state, position and
// listeners and plays nothing. The position runs with the clock while ready and playing; a known duration ends it.
// Its stream has one video, one audio and one text track: it maps them for the track selector when the source is ready.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.EventLogger;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    /** Track types of DefaultRenderersFactory's renderers, in its order: video, audio, text, metadata, camera motion. */
    private static final int[] RENDERER_TYPES = {2, 1, 3, 4, 5};
    /** Tracks per renderer in the stand-in's stream, and how well each renderer supports them (3 fully). */
    private static final int[] TRACKS = {1, 1, 1, 0, 0};
    private static final int[] SUPPORT = {3, 3, 3, 0, 0};

    private final Context context;
    private final DefaultTrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnded;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long basePositionMs;
    private long baseRealtimeMs = SystemClock.elapsedRealtime();
    private long durationMs = TIME_UNSET;
    private float volume = 1f;
    private int generation;

    SimpleExoPlayer(Context context, DefaultTrackSelector trackSelector) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.trackSelector = trackSelector;
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    /** prepare: buffering while the source reports its duration (on a worker thread), then ready. */
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        // resetState is ignored and the duration is always cleared; in ExoPlayer, resetState is
        // what decides whether the timeline and tracks are reset.
        final int gen = ++generation;
        if (resetPosition) {
            basePositionMs = 0;
        }
        durationMs = TIME_UNSET;
        setState(STATE_BUFFERING);
        new Thread(() -> {
            long duration = source.probeDurationMs(context);
            handler.post(() -> {
                if (gen == generation) {
                    durationMs = duration;
                    mapTracks();
                    setState(STATE_READY);
                }
            });
        }, "player-stand-in").start();
    }

    public void prepare(MediaSource source) {
        prepare(source, true, true);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            fold();
            this.playWhenReady = playWhenReady;
            scheduleEnd();
            notifyState();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public long getCurrentPosition() {
        long pos = basePositionMs + (advancing() ? SystemClock.elapsedRealtime() - baseRealtimeMs : 0);
        return durationMs != TIME_UNSET ? Math.min(pos, durationMs) : pos;
    }

    public long getDuration() {
        return durationMs;
    }

    /** getCurrentWindowIndex: the stand-in has one window. */
    public int getCurrentWindowIndex() {
        return 0;
    }

    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    public void seekTo(long positionMs) {
        basePositionMs = Math.max(0, durationMs != TIME_UNSET ? Math.min(positionMs, durationMs) : positionMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
        // A seek from ended goes straight to ready, and listeners hear of the seek at once;
        // ExoPlayer rebuffers and reports onSeekProcessed only once the seek is handled.
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
        for (EventListener l : listeners) {
            l.onPositionDiscontinuity(1);
            l.onSeekProcessed();
        }
    }

    public void setVolume(float volume) {
        // Only stored; ExoPlayer applies it to audio output.
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    /** isPlayingAd: the stand-in inserts no ads. */
    public boolean isPlayingAd() {
        return false;
    }

    /** getPlaybackError: the stand-in never fails. */
    public ExoPlaybackException getPlaybackError() {
        return null;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addAnalyticsListener(EventLogger logger) {
        // The logger joins the player listeners, so it gets only Player.EventListener callbacks,
        // unlike ExoPlayer's separate analytics events.
        addListener(logger);
    }

    public void stop() {
        generation++;
        setState(STATE_IDLE);
    }

    public void release() {
        generation++;
        fold();
        handler.removeCallbacks(endCheck);
        listeners.clear();
        state = STATE_IDLE;
    }

    private boolean advancing() {
        return state == STATE_READY && playWhenReady;
    }

    private void fold() {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        fold();
        state = newState;
        scheduleEnd();
        notifyState();
    }

    private void mapTracks() {
        TrackGroupArray[] groups = new TrackGroupArray[TRACKS.length];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new TrackGroupArray(TRACKS[i]);
        }
        if (trackSelector != null) {
            trackSelector.onTracksMapped(new MappingTrackSelector.MappedTrackInfo(RENDERER_TYPES, groups, SUPPORT));
        }
        TrackGroupArray all = new TrackGroupArray(3);
        for (EventListener l : listeners) {
            l.onTracksChanged(all, new TrackSelectionArray());
        }
    }

    private void notifyState() {
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (advancing() && durationMs != TIME_UNSET) {
            // The end comes from a timer set to duration minus position (10000 − 4000 posts it
            // 6000 ms ahead), not from the renderers as in ExoPlayer; with an unknown duration
            // playback never ends.
            handler.postDelayed(endCheck, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void checkEnded() {
        if (advancing() && durationMs != TIME_UNSET && getCurrentPosition() >= durationMs) {
            setState(STATE_ENDED);
        } else {
            scheduleEnd();
        }
    }
}
