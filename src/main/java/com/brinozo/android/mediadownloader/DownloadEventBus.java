/*
 * Process-wide list of change listeners with delivery on the main thread. Registration is
 * synchronized and ignores duplicates. postDownloadsChanged delivers inline when already on the
 * main looper and otherwise posts the delivery there.
 */
package com.brinozo.android.mediadownloader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * One bus for the whole process. Listeners are called on the main thread: at once when posted
 * from it, else through its looper.
 */
public class DownloadEventBus {
    private static DownloadEventBus instance;

    private final List<DownloadEvents.Listener> listeners = new ArrayList<>();

    public static synchronized DownloadEventBus getInstance() {
        if (instance == null) {
            instance = new DownloadEventBus();
        }
        return instance;
    }

    public synchronized void register(DownloadEvents.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(DownloadEvents.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every registered listener that the downloads changed.
     */
    void postDownloadsChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver();
        } else {
            // Each posted delivery reads the listener list when it runs, not when it was posted.
            new Handler(Looper.getMainLooper()).post(this::deliver);
        }
    }

    private void deliver() {
        List<DownloadEvents.Listener> copy;
        // The list is snapshotted under the lock and the callbacks run outside it, so a listener
        // may register or unregister during its own callback.
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (DownloadEvents.Listener listener : copy) {
            listener.onDownloadsChanged();
        }
    }
}
