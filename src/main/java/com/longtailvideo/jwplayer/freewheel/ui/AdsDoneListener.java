package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

final class AdsDoneListener implements IEventListener {
    final FreeWheelAdView owner;

    AdsDoneListener(FreeWheelAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run(IEvent event) {
        // The event payload is ignored; only the fact that the slot has ended is forwarded.
        FreeWheelAdView.handleSlotEnded(owner);
    }
}
