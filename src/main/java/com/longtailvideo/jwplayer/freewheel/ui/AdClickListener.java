package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

final class AdClickListener implements IEventListener {
    final FreeWheelAdView owner;
    final IAdContext context;

    AdClickListener(FreeWheelAdView owner, IAdContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run(IEvent event) {
        // Passes the click event to handleAdClicked with the ad instance resolved from context.
        FreeWheelAdView.handleAdClicked(owner, FreeWheelAdView.findAdInstance(context, event));
    }
}
