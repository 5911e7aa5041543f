// Stand-in for the JW Player SDK's AdCompleteEvent (never raised: no ad plays).
package com.longtailvideo.jwplayer.events;

public class AdCompleteEvent {
}
