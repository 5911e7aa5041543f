// Stand-in for the JW Player SDK's content state seen by the ad code (url, position, duration in ms; the playback-side AdSource is the same thing).
package com.longtailvideo.jwplayer.webbridge.media;

import java.util.Map;

public class AdSource {
    public String url;
    public boolean muted;
    public boolean live;
    public String message;
    public Map<String, String> extras;
    public String label;
    protected String providerId;
    protected long position;
    protected long duration;

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public String getProviderId() {
        return providerId;
    }

    /** Loads content at a position in seconds (plain: keeps it, plays nothing); the ad code reloads the content with it after a slot. */
    public void load(String url, String label, Map<String, String> extras, float positionSeconds, boolean muted, boolean live) {
        this.url = url;
        this.label = label;
        this.extras = extras;
        this.position = (long) (positionSeconds * 1000);
        this.muted = muted;
        this.live = live;
    }
}
