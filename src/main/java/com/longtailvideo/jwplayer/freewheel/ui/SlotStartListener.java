/*
 * Bridges a FreeWheel event to the owning view: each event's slot is resolved by
 * FreeWheelAdView.findSlot from the stored ad context and the event, then passed to
 * handleSlotStarted.
 */
package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;

/**
 * Passes the FreeWheel slot start event to handleSlotStarted with the slot resolved from context.
 */
final class SlotStartListener implements IEventListener {
    final FreeWheelAdView owner;
    final IAdContext context;

    SlotStartListener(FreeWheelAdView owner, IAdContext context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run(IEvent event) {
        FreeWheelAdView.handleSlotStarted(owner, FreeWheelAdView.findSlot(context, event));
    }
}
