// Stand-in for the JW Player SDK's local PlayerProvider (plain: plays nothing; holds the ad controllers).
package com.longtailvideo.jwplayer.webbridge.providers;

import com.longtailvideo.jwplayer.ImaAdsController;
import com.longtailvideo.jwplayer.ads.AdController;
import com.longtailvideo.jwplayer.webbridge.media.AdSource;

public class PlayerProvider extends AdSource implements Provider {
    public ImaAdsController imaController;
    public AdController freewheelController;

    @Override
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
