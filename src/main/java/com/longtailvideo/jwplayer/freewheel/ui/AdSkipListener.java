package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

final class AdSkipListener implements IEventListener {
    final FreeWheelAdView owner;
    final IAdContext context;

    AdSkipListener(FreeWheelAdView owner, IAdContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run(IEvent event) {
        // The event goes to startAdTimer, not to a skip callback, with the instance resolved from
        // context.
        owner.startAdTimer(FreeWheelAdView.getAdInstance(context, event));
    }
}
