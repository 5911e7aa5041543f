package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

/**
 * Click handler that asks the owning view to skip the current ad.
 */
final class SkipClickListener implements View.OnClickListener {
    final FreeWheelAdView owner;

    SkipClickListener(FreeWheelAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onAdSkip();
    }
}
