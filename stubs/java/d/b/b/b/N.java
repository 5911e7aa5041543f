// Stand-in for ExoPlayer's SimpleExoPlayer (scrambled member names as the app calls them): keeps state, position and
// listeners and plays nothing. The position runs with the clock while ready and playing; a known duration ends it.
// Its stream has one video, one audio and one text track: it maps them for the track selector when the source is ready.
package d.b.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public class N implements D {
    /** Track types of DefaultRenderersFactory's renderers, in its order: video, audio, text, metadata, camera motion. */
    private static final int[] RENDERER_TYPES = {2, 1, 3, 4, 5};
    /** Tracks per renderer in the stand-in's stream, and how well each renderer supports them (3 fully). */
    private static final int[] TRACKS = {1, 1, 1, 0, 0};
    private static final int[] SUPPORT = {3, 3, 3, 0, 0};

    private final Context context;
    private final d.b.b.b.k.e_2 trackSelector;
    private final Handler handler;
    private final CopyOnWriteArrayList<c_2> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnded;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long basePositionMs;
    private long baseRealtimeMs = SystemClock.elapsedRealtime();
    private long durationMs = TIME_UNSET;
    private float volume = 1f;
    private int generation;

    N(Context context, d.b.b.b.k.e_2 trackSelector) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.trackSelector = trackSelector;
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    /** prepare: buffering while the source reports its duration (on a worker thread), then ready. */
    public void a(d.b.b.b.i.E source, boolean resetPosition, boolean resetState) {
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

    public void prepare(d.b.b.b.i.E source) {
        a(source, true, true);
    }

    @Override
    public void a(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            fold();
            this.playWhenReady = playWhenReady;
            scheduleEnd();
            notifyState();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        a(playWhenReady);
    }

    @Override
    public boolean o() {
        return playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    /** getCurrentPosition */
    public long q() {
        long pos = basePositionMs + (advancing() ? SystemClock.elapsedRealtime() - baseRealtimeMs : 0);
        return durationMs != TIME_UNSET ? Math.min(pos, durationMs) : pos;
    }

    public long getCurrentPosition() {
        return q();
    }

    public long getDuration() {
        return durationMs;
    }

    /** getCurrentWindowIndex: the stand-in has one window. */
    public int f() {
        return 0;
    }

    /** seekTo(windowIndex, positionMs) */
    public void a(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    public void seekTo(long positionMs) {
        basePositionMs = Math.max(0, durationMs != TIME_UNSET ? Math.min(positionMs, durationMs) : positionMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
        for (c_2 l : listeners) {
            l.a(1);
            l.i();
        }
    }

    /** setVolume */
    public void a(float volume) {
        this.volume = volume;
    }

    public void setVolume(float volume) {
        a(volume);
    }

    public float getVolume() {
        return volume;
    }

    /** getRendererType */
    public int a(int index) {
        return RENDERER_TYPES[index];
    }

    /** isPlayingAd: the stand-in inserts no ads. */
    public boolean c() {
        return false;
    }

    /** getPlaybackError: the stand-in never fails. */
    public j_2 e() {
        return null;
    }

    @Override
    public void b(c_2 listener) {
        listeners.addIfAbsent(listener);
    }

    public void addListener(c_2 listener) {
        b(listener);
    }

    @Override
    public void removeListener(c_2 listener) {
        listeners.remove(listener);
    }

    /** addAnalyticsListener */
    public void a(d.b.b.b.m.o logger) {
        b(logger);
    }

    public void stop() {
        generation++;
        setState(STATE_IDLE);
    }

    /** release */
    public void E() {
        generation++;
        fold();
        handler.removeCallbacks(endCheck);
        listeners.clear();
        state = STATE_IDLE;
    }

    public void release() {
        E();
    }

    private boolean advancing() {
        return state == STATE_READY && playWhenReady;
    }

    private void fold() {
        basePositionMs = q();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void setState(int newState) {
        fold();
        state = newState;
        scheduleEnd();
        notifyState();
    }

    private void mapTracks() {
        d.b.b.b.i.P[] groups = new d.b.b.b.i.P[TRACKS.length];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new d.b.b.b.i.P(TRACKS[i]);
        }
        if (trackSelector != null) {
            trackSelector.onTracksMapped(new d.b.b.b.k.i_2.a_2(RENDERER_TYPES, groups, SUPPORT));
        }
        d.b.b.b.i.P all = new d.b.b.b.i.P(3);
        for (c_2 l : listeners) {
            l.a(all, new d.b.b.b.k.m_2());
        }
    }

    private void notifyState() {
        for (c_2 l : listeners) {
            l.a(playWhenReady, state);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (advancing() && durationMs != TIME_UNSET) {
            handler.postDelayed(endCheck, Math.max(0, durationMs - q()));
        }
    }

    private void checkEnded() {
        if (advancing() && durationMs != TIME_UNSET && q() >= durationMs) {
            setState(STATE_ENDED);
        } else {
            scheduleEnd();
        }
    }
}
