// Stand-in for the JW Player SDK's ImaRequestBuilder (advertising played through IMA settings).
package com.longtailvideo.jwplayer.media.ads;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class ImaRequestBuilder extends AdRequestBuilder {
    protected ImaSdkSettings imaSdkSettings;

    public ImaRequestBuilder() {
        client = AdServer.IMA;
    }

    public ImaSdkSettings getImaSdkSettings() {
        return imaSdkSettings;
    }
}
