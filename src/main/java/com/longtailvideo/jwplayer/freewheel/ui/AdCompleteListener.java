package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

final class AdCompleteListener implements IEventListener {
    final FreeWheelAdView owner;
    final IAdContext context;

    AdCompleteListener(FreeWheelAdView owner, IAdContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run(IEvent event) {
        // Passes the impression-end (completion) event to handleAdImpressionEnd with the ad
        // instance resolved from context and the event.
        FreeWheelAdView.handleAdImpressionEnd(owner, FreeWheelAdView.findAdInstance(context, event));
    }
}
