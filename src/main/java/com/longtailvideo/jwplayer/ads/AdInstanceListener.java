/*
 * Relays FreeWheel ad instance callbacks from the ad view to the controller's event sink, building
 * each payload with AdStateReporter.buildPayload and, for pause and resume, a state change. When a
 * slot ends, it hides the ad view and reloads the content recorded in adInfo. It then returns to
 * content through showAdContent.
 */
package com.longtailvideo.jwplayer.ads;

import android.view.View;

import com.longtailvideo.jwplayer.freewheel.ui.FreewheelAdListener;

import java.util.HashMap;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdInstance;

final class AdInstanceListener implements FreewheelAdListener {
    final AdController controller;

    AdInstanceListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdTime(IAdInstance instance) {
        // The long casts truncate toward zero, so a playhead of 12.7 is sent as "12".
        String position = String.valueOf((long)instance.getPlayheadTime());
        String duration = String.valueOf((long)instance.getDuration());
        Map<String, String> payload = new HashMap<>();
        payload.put("position", position);
        payload.put("duration", duration);
        this.controller.stateReporter.eventSink.sendAdTime(AdStateReporter.buildPayload(instance, payload));
    }

    @Override
    public final void onAdPaused(IAdInstance instance) {
        this.controller.stateReporter.eventSink.sendAdPause(AdStateReporter.buildPayload(instance, AdStateReporter.stateChange("PLAYING", "PAUSED")));
    }

    @Override
    public final void onAdResumed(IAdInstance instance) {
        this.controller.stateReporter.eventSink.sendAdPlay(AdStateReporter.buildPayload(instance, AdStateReporter.stateChange("IDLE", "PLAYING")));
    }

    @Override
    public final void onAdSkipped(IAdInstance instance) {
        this.controller.stateReporter.eventSink.sendAdSkipped(AdStateReporter.buildPayload(instance, null));
    }

    @Override
    public final void onAdCompleted(IAdInstance instance) {
        this.controller.stateReporter.eventSink.sendAdComplete(AdStateReporter.buildPayload(instance, null));
    }

    @Override
    public final void onAdError(IAdInstance instance) {
        this.controller.stateReporter.eventSink.sendAdError(AdStateReporter.buildPayload(instance, null));
    }

    @Override
    public final void onAdImpression(IAdInstance instance) {
        this.controller.stateReporter.eventSink.sendAdImpression(AdStateReporter.buildPayload(instance, null));
    }

    @Override
    public final void onAdClicked(IAdInstance instance) {
        this.controller.stateReporter.eventSink.sendAdClick(AdStateReporter.buildPayload(instance, null));
    }

    @Override
    public final void onSlotEnded() {
        // GONE, not just hidden: the view also stops taking layout space.
        this.controller.adView.setVisibility(View.GONE);
        // The resume event goes out before any content reload.
        this.controller.eventSink.sendAdResume();
        // Content is reloaded only when adInfo holds a ready snapshot. Otherwise the player is
        // left as it is.
        if (this.controller.adInfo.isReady()) {
            // The current player is released first only if it still has a playback position.
            if (this.controller.player.getPlaybackPosition() != null) {
                this.controller.player.release(true);
            }

            // Reload the content that was playing before the ad, at its saved position
            AdInfoHolder info = this.controller.adInfo;
            if (info.isReady()) {
                // position is in milliseconds and load takes seconds, e.g. 45000 becomes 45.0F.
                info.source.load(info.contentUrl, info.label, info.extras, info.position / 1000.0F, info.muted, info.live);
            }
        }

        // Controls come back whether or not content was reloaded.
        this.controller.eventSink.setControlsEnabled(true);
        this.controller.showAdContent();
    }

    @Override
    public final void onFullscreenRequested() {
        // Asks for the opposite of the current state, e.g. false sends true. Nothing is sent when
        // adSource is null. FullscreenListener updates the flag when the player's fullscreen event
        // arrives.
        if (this.controller.adSource != null) {
            this.controller.eventSink.sendAdFullscreen(!this.controller.fullscreen);
        }

    }
}
