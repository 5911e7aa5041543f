/*
 * Handles the answer to an ad request. On success it stores the request's ad context and sets the
 * initialized flag on the controller's session; otherwise it disposes of that context.
 */
package com.longtailvideo.jwplayer.ads;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

/**
 * Ends the ad request started by requestAd. A successful answer becomes the session's ad context;
 * any other answer leaves it unset, so the next onAdTick returns to content.
 */
final class AdRequestListener implements IEventListener {
    final AdController controller;
    final IAdContext adContext;

    AdRequestListener(AdController controller, IAdContext adContext) {
        this.controller = controller;
        this.adContext = adContext;
    }

    @Override
    public final void run(IEvent event) {
        AdSession session = this.controller.session;
        // The answer carries "true" or "false" under the success key.
        if ("true".equals(event.getData().get(this.adContext.getConstants().INFO_KEY_SUCCESS()))) {
            session.adContext = this.adContext;
            session.initialized = true;
        } else {
            this.adContext.dispose();
        }
        // Cleared on both paths, so the controller leaves the requesting state whatever the answer
        // was.
        this.controller.requesting = false;
    }
}
