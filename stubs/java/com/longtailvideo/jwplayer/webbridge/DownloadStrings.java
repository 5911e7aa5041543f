// Stand-in for the JW Player SDK's bridge-side DownloadStrings (its callback is the bridge).
package com.longtailvideo.jwplayer.webbridge;

public class DownloadStrings {
    public PlayerBridge callback;
}
