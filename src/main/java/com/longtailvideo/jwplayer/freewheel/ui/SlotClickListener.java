package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

import tv.freewheel.ad.interfaces.ISlot;

/**
 * Click handler that passes the slot it was built with to onSlotClick.
 */
final class SlotClickListener implements View.OnClickListener {
    final FreeWheelAdView owner;
    final ISlot slot;

    SlotClickListener(FreeWheelAdView owner, ISlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        owner.onSlotClick(slot);
    }
}
