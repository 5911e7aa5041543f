// Stand-in for the JW Player SDK's CastManager (holds the cast context and the bridge listening to it).
package com.longtailvideo.jwplayer.cast;

import com.google.android.gms.cast.framework.CastContext;
import com.longtailvideo.jwplayer.webbridge.PlayerBridge;

public class CastManager {
    public PlayerBridge listener;
    public final CastContext castContext;

    public CastManager(CastContext castContext) {
        this.castContext = castContext;
    }
}
