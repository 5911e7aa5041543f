/*
 * Handles errors raised by a loaded ads manager, as opposed to errors raised by the loader. It
 * logs the message and calls endAds(), which destroys the manager and tells the render mode that
 * all ads are done.
 */
package app.ima.example;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

class AdsManagerErrorForwarder implements AdErrorEvent.AdErrorListener {
    final ImaVideoPlayer.AdsManagerLoadedHandler owner;

    AdsManagerErrorForwarder(ImaVideoPlayer.AdsManagerLoadedHandler owner) {
        this.owner = owner;
    }
    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        owner.player.logMessage("Ad Error: " + adErrorEvent.getError().getMessage());
        owner.player.endAds();
    }
}
