package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

import tv.freewheel.ad.interfaces.ISlot;

/**
 * Click handler that toggles playback of the slot it was built with.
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
        FreeWheelAdView.handleTogglePlayback(owner, slot);
    }
}
