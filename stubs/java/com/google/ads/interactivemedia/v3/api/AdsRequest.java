// Stand-in for the IMA SDK's AdsRequest.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

public class AdsRequest {
    String adTagUrl;
    ContentProgressProvider contentProgressProvider;

    /**
     * The tag URL is never fetched, unlike IMA.
     */
    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
        contentProgressProvider = provider;
    }
}
