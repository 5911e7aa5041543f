// Stand-in for the JW Player SDK's scrambled setup-error event (h.F = SetupErrorEvent).
package com.longtailvideo.jwplayer.h;

import com.longtailvideo.jwplayer.events.SetupErrorEvent;

public class F extends SetupErrorEvent {
    public F(String message) {
        super(message);
    }
}
