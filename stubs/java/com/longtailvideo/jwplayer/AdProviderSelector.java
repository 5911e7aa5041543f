// Stand-in for the JW Player SDK's AdProviderSelector: does the setup's advertising use this ad client?
package com.longtailvideo.jwplayer;

import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.media.ads.AdRequestBuilder;
import com.longtailvideo.jwplayer.media.ads.AdServer;

public final class AdProviderSelector {
    public static boolean uses(PlayerSetup setup, AdServer server) {
        AdRequestBuilder advertising = setup.getAdvertising();
        return advertising != null && advertising.getClient() == server;
    }
}
