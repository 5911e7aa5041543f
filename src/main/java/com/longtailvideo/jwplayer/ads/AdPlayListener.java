/*
 * Runs the controller's slot check on every countdown tick. It passes null, so the session's ad
 * context is used.
 */
package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.ads.util.CountdownTimer;

final class AdPlayListener implements CountdownTimer.Listener {
    final AdController controller;

    AdPlayListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onTick(int seconds) {
        this.controller.playSlotAtPosition(null);
    }
}
