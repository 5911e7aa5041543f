// Stand-in for the IMA SDK's AdsManager (plain: the response holds no ad, so init reports ALL_ADS_COMPLETED on the main thread).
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
    boolean paused;

    AdsManager() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void init(AdsRenderingSettings settings) {
        handler.post(() -> {
            if (!destroyed) {
                AdEvent event = new AdEvent(AdEvent.AdEventType.ALL_ADS_COMPLETED);
                for (AdEvent.AdEventListener listener : eventListeners) {
                    listener.onAdEvent(event);
                }
            }
        });
    }

    public void start() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        eventListeners.clear();
        errorListeners.clear();
    }
}
