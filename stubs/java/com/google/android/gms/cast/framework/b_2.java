// Stand-in for the Cast CastContext (scrambled member names as the app calls them): no cast device is ever found.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The cast state stays NO_DEVICES_AVAILABLE (1), so listeners are kept but never called. */
public class b_2 {
    private static b_2 instance;
    private final SessionManager sessionManager = new SessionManager();
    private final List<e_2> listeners = new CopyOnWriteArrayList<>();

    private b_2() {
    }

    /** getSharedInstance */
    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** addCastStateListener */
    public void a(e_2 listener) {
        listeners.add(listener);
    }

    /** removeCastStateListener */
    public void b(e_2 listener) {
        listeners.remove(listener);
    }

    /** getSessionManager */
    public SessionManager b() {
        return sessionManager;
    }
}
