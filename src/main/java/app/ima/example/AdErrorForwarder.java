package app.ima.example;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

class AdErrorForwarder implements AdErrorEvent.AdErrorListener {
    final ImaVideoPlayer player;

    AdErrorForwarder(ImaVideoPlayer player) {
        this.player = player;
    }

    /**
     * Logs the error and immediately requests ads again from the same tag, passing -1 as the
     * position.
     */
    @Override
    public void onAdError(AdErrorEvent loadAdError) {
        player.logMessage("Ad Error: " + loadAdError.getError().getMessage());
        player.requestAds(-1);
    }
}
