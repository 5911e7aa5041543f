// Stand-in for the JW Player SDK's core ad client enum.
package com.longtailvideo.jwplayer.core.ads;

public enum AdServer {
    FW
}
