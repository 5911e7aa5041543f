// Stand-in for the JW Player SDK's SafeRegionCallback (answer to a safe-region request, in px).
package com.longtailvideo.jwplayer.webbridge;

public interface SafeRegionCallback {
    void onSafeRegion(int y, int height);
}
