// Stand-in for the JW Player SDK's NetworkMonitor (plain: holds its listener, watches nothing).
package com.longtailvideo.jwplayer.core;

import android.content.Context;

public class NetworkMonitor {
    final PlayerStateListener listener;

    public NetworkMonitor(Context context, PlayerStateListener listener) {
        this.listener = listener;
    }
}
