package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

/**
 * Passes the FreeWheel pause event to handleAdPaused with the ad instance resolved from context.
 */
final class AdPauseListener implements IEventListener {
    final FreeWheelAdView owner;
    final IAdContext context;

    AdPauseListener(FreeWheelAdView owner, IAdContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run(IEvent event) {
        FreeWheelAdView.handleAdPaused(owner, FreeWheelAdView.findAdInstance(context, event));
    }
}
