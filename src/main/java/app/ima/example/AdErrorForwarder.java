package app.ima.example;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

class AdErrorForwarder implements AdErrorEvent.AdErrorListener {
    final ImaVideoPlayer player;

    AdErrorForwarder(ImaVideoPlayer player) {
        this.player = player;
    }

    /**
     * Logs the error and ends the ads as their completion does, so the listener goes on to the
     * content; the same tag is not asked for again.
     */
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        player.logMessage("Ad Error: " + adErrorEvent.getError().getMessage());
        player.endAds();
    }
}
