// Stand-in for the JW Player SDK's FreeWheel play/pause click listener.
package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

import tv.freewheel.ad.interfaces.IAdInstance;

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
