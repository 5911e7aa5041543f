// Stand-in for the JW Player SDK's content state seen by the ad code (url, position, duration in ms).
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
}
