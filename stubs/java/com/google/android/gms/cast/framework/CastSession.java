// Stand-in for the Cast CastSession; none is ever made.
package com.google.android.gms.cast.framework;

public final class CastSession {
    private CastSession() {
    }

    public boolean isConnected() {
        // Always false in this stub, while the Cast CastSession reports whether it is connected.
        return false;
    }
}
