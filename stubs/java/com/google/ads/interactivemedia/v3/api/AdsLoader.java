// Stand-in for the IMA SDK's AdsLoader: a request answers on the main thread with an AdsManager that holds no ad.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdsLoader {
    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean released;

    AdsLoader() {
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void requestAds(AdsRequest request) {
        // The request is ignored and error listeners are never called; the IMA SDK fetches the ad
        // tag and can report failures.
        handler.post(() -> {
            if (!released) {
                AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager());
                for (AdsLoadedListener listener : loadedListeners) {
                    listener.onAdsManagerLoaded(event);
                }
            }
        });
    }

    public void release() {
        released = true;
    }
}
