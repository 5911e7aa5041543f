// Stand-in for the IMA SDK's AdsRenderingSettings.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;

/**
 * Only stored, never applied to playback as IMA would.
 */
public class AdsRenderingSettings {
    int loadVideoTimeout;
    int bitrateKbps;
    List<String> mimeTypes;
    double playAdsAfterTime;

    public void setLoadVideoTimeout(int ms) {
        loadVideoTimeout = ms;
    }

    public void setBitrateKbps(int kbps) {
        bitrateKbps = kbps;
    }

    public void setMimeTypes(List<String> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    public void setPlayAdsAfterTime(double seconds) {
        playAdsAfterTime = seconds;
    }
}
