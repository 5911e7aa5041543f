// Stand-in for the IMA SDK's AdsManager (plain: the response holds one empty ad). init reports LOADED; start plays the
// ad, which has no media and so ends at once (CONTENT_PAUSE_REQUESTED, STARTED, then CONTENT_RESUME_REQUESTED and
// ALL_ADS_COMPLETED) unless it is paused first; pause and resume report PAUSED and RESUMED. Events come on the main thread.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsManager {
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<AdEvent.AdEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private boolean started;
    private boolean completed;
    boolean paused;

    AdsManager() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        // These listeners are never called in this stub; IMA reports ad errors through them.
        errorListeners.add(listener);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    /**
     * The settings are ignored; IMA applies them to ad playback.
     */
    public void init(AdsRenderingSettings settings) {
        handler.post(() -> fire(AdEvent.AdEventType.LOADED));
    }

    public void start() {
        if (started || destroyed) {
            return;
        }
        started = true;
        handler.post(() -> {
            fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
            fire(AdEvent.AdEventType.STARTED);
            handler.post(this::complete);
        });
    }

    public void pause() {
        if (started && !completed && !paused && !destroyed) {
            paused = true;
            handler.post(() -> fire(AdEvent.AdEventType.PAUSED));
        }
    }

    public void resume() {
        if (paused && !completed && !destroyed) {
            paused = false;
            handler.post(() -> {
                fire(AdEvent.AdEventType.RESUMED);
                complete();
            });
        }
    }

    public void destroy() {
        destroyed = true;
        eventListeners.clear();
        errorListeners.clear();
    }

    /** The empty ad is over, unless it is paused (resume ends it then). */
    private void complete() {
        if (!paused && !completed) {
            completed = true;
            fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
            fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
        }
    }

    private void fire(AdEvent.AdEventType type) {
        if (destroyed) {
            return;
        }
        AdEvent event = new AdEvent(type);
        for (AdEvent.AdEventListener listener : eventListeners) {
            listener.onAdEvent(event);
        }
    }
}
