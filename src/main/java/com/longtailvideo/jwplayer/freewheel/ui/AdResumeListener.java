package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

final class AdResumeListener implements IEventListener {
    final FreeWheelAdView owner;
    final IAdContext context;

    AdResumeListener(FreeWheelAdView owner, IAdContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run(IEvent event) {
        // A resumed ad restarts the countdown, with the instance resolved from context.
        owner.startAdTimer(FreeWheelAdView.findAdInstance(context, event));
    }
}
