// Stand-in for the JW Player SDK's scrambled error event (h.f_2 = ErrorEvent).
package com.longtailvideo.jwplayer.h;

import com.longtailvideo.jwplayer.events.ErrorEvent;

public class f_2 extends ErrorEvent {
}
