// Stand-in for the JW Player SDK's playback Provider.
package com.longtailvideo.jwplayer.webbridge.providers;

public interface Provider {
    String getProviderId();

    void setProviderId(String providerId);
}
