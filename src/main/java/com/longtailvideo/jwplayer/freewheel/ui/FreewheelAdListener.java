/*
 * Callback interface for ad playback with ten methods: eight receive the IAdInstance concerned,
 * while the fullscreen-request and slot-ended methods take no arguments.
 */
package com.longtailvideo.jwplayer.freewheel.ui;

import tv.freewheel.ad.interfaces.IAdInstance;

public interface FreewheelAdListener {
    void onFullscreenRequested();
    void onAdTime(IAdInstance instance);
    void onSlotEnded();
    void onAdPaused(IAdInstance instance);
    void onAdImpression(IAdInstance instance);

    void onAdResumed(IAdInstance instance);
    void onAdSkipped(IAdInstance instance);
    void onAdCompleted(IAdInstance instance);
    void onAdError(IAdInstance instance);

    void onAdClicked(IAdInstance instance);
}
