// Stand-in for the JW Player SDK's ImaEventSource (what the IMA side asks of the bridge).
package com.longtailvideo.jwplayer.webbridge.handlers;

import com.longtailvideo.jwplayer.webbridge.SafeRegionCallback;

public class ImaEventSource {
    public interface Callback {
        void pause();

        void simulateTap();

        void requestSafeRegion(SafeRegionCallback callback);
    }

    public Callback callback;
}
