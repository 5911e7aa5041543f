// Stand-in for the JW Player SDK's AdImpressionEvent (plain event; the stand-in view never raises it).
package com.longtailvideo.jwplayer.events;

public class AdImpressionEvent {
}
