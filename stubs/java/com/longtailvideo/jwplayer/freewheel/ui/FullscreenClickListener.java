// Stand-in for the JW Player SDK's FreeWheel fullscreen click listener.
package com.longtailvideo.jwplayer.freewheel.ui;

import android.view.View;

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
