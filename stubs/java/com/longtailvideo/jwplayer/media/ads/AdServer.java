// Stand-in for the JW Player SDK's ad client enum.
package com.longtailvideo.jwplayer.media.ads;

public enum AdServer {
    VAST, IMA, FW
}
