// Stand-in for the JW Player SDK's VastEventSource (its callback is the bridge's VAST side).
package com.longtailvideo.jwplayer.webbridge.handlers;

import com.longtailvideo.jwplayer.VastLoader;

public class VastEventSource {
    public VastLoader.Callback callback;
}
