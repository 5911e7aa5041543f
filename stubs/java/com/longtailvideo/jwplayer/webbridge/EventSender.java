// Stand-in for the JW Player SDK's EventSender (formats bridge calls to the web player page; plain: no page is loaded).
package com.longtailvideo.jwplayer.webbridge;

import org.json.JSONArray;

public class EventSender {
    public static class Bridge {
        public void call(String... args) {
        }
    }

    public final Bridge bridge;

    public EventSender() {
        this(new Bridge());
    }

    /** The page side the calls go to. */
    public EventSender(Bridge bridge) {
        this.bridge = bridge;
    }

    public static String quote(String text) {
        return text == null ? "null" : "'" + text.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    public void sendTracks(String name, String providerId, JSONArray tracks, int index) {
        bridge.call(quote(name), quote(providerId), String.valueOf(tracks), String.valueOf(index));
    }

    public void sendCastState(String providerId, boolean casting) {
        bridge.call(quote("castState"), quote(providerId), String.valueOf(casting));
    }
}
