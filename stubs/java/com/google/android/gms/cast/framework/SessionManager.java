// Stand-in for the Cast SessionManager (scrambled member names as the app calls them): there is never a session.
package com.google.android.gms.cast.framework;

public class SessionManager {
    SessionManager() {
    }

    /** getCurrentCastSession */
    public t a() {
        return null;
    }
}
