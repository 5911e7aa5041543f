/*
 * Gives the ad session a listener that only keeps its controller.
 */
package com.longtailvideo.jwplayer.ads;

final class AdNoOpListener implements AdEventListener {
    final AdController controller;

    AdNoOpListener(AdController controller) {
        this.controller = controller;
    }
}
