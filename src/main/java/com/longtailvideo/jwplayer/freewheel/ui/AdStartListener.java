package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

/**
 * Passes the FreeWheel impression (ad start) event to handleAdImpression with the ad instance
 * resolved from context and the event.
 */
final class AdStartListener implements IEventListener {
    final FreeWheelAdView owner;
    final IAdContext context;

    AdStartListener(FreeWheelAdView owner, IAdContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run(IEvent event) {
        FreeWheelAdView.handleAdImpression(owner, FreeWheelAdView.findAdInstance(context, event));
    }
}
