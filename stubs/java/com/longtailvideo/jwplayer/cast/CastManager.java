// Stand-in for the JW Player SDK's CastManager (holds the cast context and the bridge listening to it).
package com.longtailvideo.jwplayer.cast;

import com.longtailvideo.jwplayer.webbridge.PlayerBridge;

public class CastManager {
    public PlayerBridge listener;
    public final com.google.android.gms.cast.framework.b_2 castContext;

    public CastManager(com.google.android.gms.cast.framework.b_2 castContext) {
        this.castContext = castContext;
    }
}
