// Stand-in for the Cast CastStateListener (scrambled member names as the app calls them).
package com.google.android.gms.cast.framework;

public interface e_2 {
    /** onCastStateChanged */
    void m(int newState);
}
