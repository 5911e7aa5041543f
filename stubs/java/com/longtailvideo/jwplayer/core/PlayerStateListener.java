// Stand-in for the JW Player SDK's PlayerStateListener (keeps the state the bridge reports).
package com.longtailvideo.jwplayer.core;

import com.longtailvideo.jwplayer.webbridge.PlayerBridge;

public class PlayerStateListener {
    public PlayerBridge bridge;
    String display;
    int networkType;
    boolean casting;

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setCasting(boolean casting) {
        this.casting = casting;
    }
}
