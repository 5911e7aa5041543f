// Stand-in for the Cast CastContext: no cast device is ever found.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The cast state stays NO_DEVICES_AVAILABLE (1), so listeners are kept but never called. */
public class CastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = new SessionManager();
    private final List<CastStateListener> listeners = new CopyOnWriteArrayList<>();

    private CastContext() {
    }

    /**
     * Ignores the context and needs no cast options provider, which the Cast framework requires in
     * the manifest.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public void addCastStateListener(CastStateListener listener) {
        listeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        listeners.remove(listener);
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
