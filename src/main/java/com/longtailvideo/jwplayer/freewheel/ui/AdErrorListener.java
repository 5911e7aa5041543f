package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

/**
 * Passes the FreeWheel error event to handleAdError with the ad instance resolved from context.
 */
final class AdErrorListener implements IEventListener {
    final FreeWheelAdView owner;
    final IAdContext context;

    AdErrorListener(FreeWheelAdView owner, IAdContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run(IEvent event) {
        FreeWheelAdView.handleAdError(owner, FreeWheelAdView.findAdInstance(context, event));
    }
}
