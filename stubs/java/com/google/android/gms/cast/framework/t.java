// Stand-in for the Cast CastSession (scrambled member names as the app calls them); none is ever made.
package com.google.android.gms.cast.framework;

public final class t {
    private t() {
    }

    /** isConnected */
    public boolean b() {
        return false;
    }
}
