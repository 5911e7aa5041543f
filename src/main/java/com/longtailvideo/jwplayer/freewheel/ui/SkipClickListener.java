package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

import tv.freewheel.ad.interfaces.ISlot;

/**
 * Click handler that asks the owning view to skip the current ad of the slot it was built with.
 */
final class SkipClickListener implements View.OnClickListener {
    final FreeWheelAdView owner;
    final ISlot slot;

    SkipClickListener(FreeWheelAdView owner, ISlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        FreeWheelAdView.handleSkip(owner, slot);
    }
}
