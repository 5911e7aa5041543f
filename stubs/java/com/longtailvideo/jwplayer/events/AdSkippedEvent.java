// Stand-in for the JW Player SDK's AdSkippedEvent (never raised: no ad plays).
package com.longtailvideo.jwplayer.events;

public class AdSkippedEvent {
}
