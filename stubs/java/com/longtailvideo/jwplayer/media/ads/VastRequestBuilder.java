// Stand-in for the JW Player SDK's VastRequestBuilder (advertising played through IMA settings).
package com.longtailvideo.jwplayer.media.ads;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class VastRequestBuilder extends AdRequestBuilder {
    protected ImaSdkSettings imaSdkSettings;

    public VastRequestBuilder() {
        client = AdServer.VAST;
    }

    public ImaSdkSettings getImaSdkSettings() {
        return imaSdkSettings;
    }
}
