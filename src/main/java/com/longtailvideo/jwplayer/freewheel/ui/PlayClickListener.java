/*
 * Forwards a click to FreeWheelAdView.handleTogglePlayback with the owning view and the ad
 * instance's slot, which is looked up at click time rather than at construction.
 */
package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

import tv.freewheel.ad.interfaces.IAdInstance;

/**
 * Click handler of the play button: toggles playback of the slot the ad instance belongs to.
 */
final class PlayClickListener implements View.OnClickListener {
    final FreeWheelAdView owner;
    final IAdInstance instance;

    PlayClickListener(FreeWheelAdView owner, IAdInstance instance) {
        this.owner = owner;
        this.instance = instance;
    }

    @Override
    public void onClick(View view) {
        FreeWheelAdView.handleTogglePlayback(owner, instance.getSlot());
    }
}
