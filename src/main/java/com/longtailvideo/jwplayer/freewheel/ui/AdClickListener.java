package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

import tv.freewheel.ad.interfaces.IAdInstance;

final class AdClickListener implements View.OnClickListener {
    final FreeWheelAdView owner;
    final IAdInstance instance;

    AdClickListener(FreeWheelAdView owner, IAdInstance instance) {
        this.owner = owner;
        this.instance = instance;
    }

    @Override
    public void onClick(View view) {
        // Passes the instance's slot, not the instance itself, to onAdClick.
        owner.onAdClick(instance.getSlot());
    }
}
