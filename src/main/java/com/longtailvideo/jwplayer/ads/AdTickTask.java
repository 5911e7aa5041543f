/*
 * Lets the controller's handler rerun onAdTick later while the ad request is pending.
 */
package com.longtailvideo.jwplayer.ads;

final class AdTickTask implements Runnable {
    final AdController controller;

    AdTickTask(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.onAdTick();
    }
}
