/*
 * Forwards a click to FreeWheelAdView.handleFullscreenClick with the owning view, whichever view
 * was clicked.
 */
package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

/**
 * Click handler of the fullscreen button: asks the owning view's listener for fullscreen.
 */
final class FullscreenClickListener implements View.OnClickListener {
    final FreeWheelAdView owner;

    FullscreenClickListener(FreeWheelAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        FreeWheelAdView.handleFullscreenClick(owner);
    }
}
