// Stand-in for the Cast SessionManager: there is never a session.
package com.google.android.gms.cast.framework;

public class SessionManager {
    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        // Always null in this stub; Cast returns the current session whenever one exists.
        return null;
    }
}
