// Stand-in for the JW Player SDK's VastRequestBuilder (advertising played through IMA settings: its source and ad schedule).
package com.longtailvideo.jwplayer.media.ads;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.List;

public class VastRequestBuilder extends AdRequestBuilder {
    protected ImaSdkSettings imaSdkSettings;
    AdServer source;
    List<AdInstanceWrapper> schedule;

    public VastRequestBuilder() {
        client = AdServer.VAST;
    }

    public VastRequestBuilder(AdServer source, List<AdInstanceWrapper> schedule) {
        this();
        this.source = source;
        this.schedule = schedule;
    }

    public List<AdInstanceWrapper> getSchedule() {
        return schedule;
    }

    public ImaSdkSettings getImaSdkSettings() {
        return imaSdkSettings;
    }
}
