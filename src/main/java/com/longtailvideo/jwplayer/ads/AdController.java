/*
 * Runs FreeWheel ad breaks over a content player. It adds a full-size ad view to the container,
 * submits one ad request per content item, and plays ad slots when content playback reaches their
 * time positions. onAdStart and onAdTick are the entry points. While the request is pending,
 * onAdTick reposts itself through the handler. Once the session has an ad context, onAdTick builds
 * the slot queue, publishes cue points and starts the countdown, whose ticks call
 * playSlotAtPosition. The request flags, slot queue and session are shared with the package's
 * listener classes, which reset them for a new playlist item or end a slot.
 */
package com.longtailvideo.jwplayer.ads;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.ads.model.AdRequestPayload;
import com.longtailvideo.jwplayer.ads.model.ExtensionData;
import com.longtailvideo.jwplayer.ads.util.CountdownTimer;
import com.longtailvideo.jwplayer.ads.util.FullscreenUtil;
import com.longtailvideo.jwplayer.listeners.OnFullscreenListener;
import com.longtailvideo.jwplayer.listeners.OnPlaylistItemListener;
import com.longtailvideo.jwplayer.freewheel.ui.FreeWheelAdView;
import com.longtailvideo.jwplayer.freewheel.ui.FreewheelAdListener;
import com.longtailvideo.jwplayer.player.MediaPlayerController;
import com.longtailvideo.jwplayer.player.PlaybackPosition;
import com.longtailvideo.jwplayer.webbridge.AdEventSink;
import com.longtailvideo.jwplayer.webbridge.events.PlayerEventDispatcher;
import com.longtailvideo.jwplayer.webbridge.media.AdSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

public class AdController {
    /**
     * Source of playlist-item and fullscreen events. The constructor adds both listeners to it and
     * onAdStop removes them.
     */
    private final PlayerEventDispatcher playerEvents;
    private final OnFullscreenListener fullscreenListener;
    private final CountdownTimer.Listener timerListener;
    private final AdEventListener eventListener;
    private final OnPlaylistItemListener contentListener;
    private final FreewheelAdListener freewheelListener;
    private final AdRequestPayload request;
    private final FrameLayout container;
    final AdEventSink eventSink;
    final AdSource adSource;
    final MediaPlayerController player;
    /**
     * True from submission until AdRequestListener clears it. onAdTick keeps polling while it is
     * set.
     */
    boolean requesting;
    /**
     * Stays true for the current content item. ContentLoadedListener clears it, which lets
     * requestAd submit again for the next item.
     */
    boolean adRequestSent;
    /**
     * Read from the container at construction and kept current by FullscreenListener.
     */
    boolean fullscreen;
    /**
     * Built on the first tick that has an ad context. It is null again after onAdStop or a new
     * playlist item.
     */
    AdSlotQueue slotQueue;
    final FreeWheelAdView adView;
    final AdInfoHolder adInfo;
    final AdSession session;
    final AdStateReporter stateReporter;
    final CountdownTimer countdown;
    /**
     * Used to post AdTickTask, so onAdTick runs again while the request is pending.
     */
    private Handler handler;

    /**
     * The listener objects are created first because each keeps this controller. They are
     * registered with playerEvents only at the end, once every field they read has been set.
     */
    public AdController(AdRequestPayload request, FrameLayout container, AdEventSink eventSink, PlayerEventDispatcher playerEvents, AdSource adSource, MediaPlayerController player, Handler handler) {
        this.fullscreenListener = new FullscreenListener(this);
        this.timerListener = new AdPlayListener(this);
        this.eventListener = new AdNoOpListener(this);
        this.contentListener = new ContentLoadedListener(this);
        this.freewheelListener = new AdInstanceListener(this);
        this.requesting = false;
        this.adRequestSent = false;
        this.request = request;
        this.container = container;
        this.fullscreen = FullscreenUtil.isFullscreen(container);
        this.eventSink = eventSink;
        this.playerEvents = playerEvents;
        this.adSource = adSource;
        this.player = player;
        this.handler = handler;
        FreeWheelAdView view = new FreeWheelAdView(container.getContext());
        // Stays hidden until showSlot makes it visible; onSlotEnded hides it again.
        view.setVisibility(View.GONE);
        // The ad view covers the whole container.
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setOnPlaybackListener(this.freewheelListener);
        this.adView = view;
        this.adView.setAdvertising(this.request);
        this.adView.setIsFullscreen(this.fullscreen);
        this.adInfo = new AdInfoHolder(this.adSource);
        this.session = new AdSession(this.adView.getPlayerHolder(), request, this.eventListener);
        this.stateReporter = new AdStateReporter(eventSink);
        this.countdown = new CountdownTimer();
        playerEvents.addOnPlaylistItemListener(this.contentListener);
        playerEvents.addOnFullscreenListener(this.fullscreenListener);
    }

    /**
     * Builds and submits the FreeWheel request at most once. It does nothing if a context already
     * exists, a request was already sent, or one is in flight. Both flags are set before any SDK
     * call, so a tick arriving during setup sees the request as already sent.
     */
    private void requestAd() {
        AdSession session = this.session;
        if (session.adContext == null && !this.adRequestSent && !this.requesting) {
            this.adRequestSent = true;
            this.requesting = true;
            ExtensionData extensionData = this.request.getExtension();
            // FreeWheel takes the video duration in seconds, e.g. 125900 ms becomes 125.9.
            double duration = this.adSource.getDuration() / 1000.0;
            IAdManager adManager = session.adManager;
            adManager.setServer(extensionData.getServerUrl());
            adManager.setNetwork(extensionData.getNetworkId());
            IAdContext adContext = adManager.newContext();
            IConstants constants = adContext.getConstants();
            adContext.setProfile(extensionData.getProfileId(), null, null, null);
            adContext.setSiteSection(extensionData.getSectionId(), 0, 0, constants.ID_TYPE_CUSTOM(), 0);
            adContext.setVideoAsset(extensionData.getMediaId(), duration, null, IConstants.VideoAssetAutoPlayType.ATTENDED, 0, 0, constants.ID_TYPE_CUSTOM(), 0, IConstants.VideoAssetDurationType.EXACT);
            // Each extension parameter becomes a request key-value; an empty map adds none.
            for (Map.Entry<String, String> parameter : extensionData.getParameters().entrySet()) {
                adContext.addKeyValue(parameter.getKey(), parameter.getValue());
            }
            // The container's context must be an Activity, otherwise this cast throws
            // ClassCastException.
            adContext.setActivity((Activity) this.container.getContext());
            adContext.registerVideoDisplayBase(session.container);
            // AdRequestListener ends the request: it clears requesting and, on success, sets the
            // session's ad context.
            adContext.addEventListener(constants.EVENT_REQUEST_COMPLETE(), new AdRequestListener(this, adContext));
            adContext.submitRequest(5.0);
        }

    }

    /**
     * Goes back to content, either after an ad or when no slot is due. It resumes the player and
     * reports the break end with an empty payload. Countdown ticking restarts only when the player
     * has a playback position, which is marked active first.
     */
    final void showAdContent() {
        this.player.resumeAfterAd();
        this.eventSink.sendAdBreakEnd(AdStateReporter.buildPayload(null, null));
        PlaybackPosition position = this.player.getPlaybackPosition();
        if (position != null) {
            position.setActive(true);
            this.countdown.startTicking();
        }

    }

    /**
     * adInfo is refreshed from adSource before the player is released; onSlotEnded later reloads
     * content from it.
     */
    private void hideAdContent() {
        this.eventSink.setControlsEnabled(false);
        this.adInfo.refresh();
        this.player.release(true);
    }

    /**
     * Only starts the request; slots are played from onAdTick.
     */
    public void onAdStart() {
        this.requestAd();
    }

    /**
     * Stops the countdown; the next onAdTick starts it again.
     */
    public void onAdPause() {
        this.countdown.stop();
    }

    public void onAdTick() {
        AdSession session = this.session;
        IAdContext context = session.adContext;
        if (context == null) {
            this.requestAd();
            if (this.requesting) {
                // Retry shortly while the ad request is still pending
                this.handler.postDelayed(new AdTickTask(this), 30L);
            } else {
                // Not requesting and still no context means the request ended without one, so
                // playback stays on content.
                this.showAdContent();
            }

        } else {
            // The queue is built once per context. Cue points include only slots with a positive
            // time position: positions 0, 30.5 and 60 send [30.5, 60], so a slot at 0 is not a cue
            // point.
            if (this.slotQueue == null) {
                this.slotQueue = new AdSlotQueue(context, session.initialized);
                List<Float> cuePoints = new ArrayList<>();

                for (ISlot slot : this.slotQueue.slots) {
                    float position = (float) slot.getTimePosition();
                    if (position > 0.0F) {
                        cuePoints.add(position);
                    }
                }

                this.eventSink.sendCuePoints(cuePoints);
            }

            // Integer division truncates to whole seconds, e.g. 125900 ms gives 125.
            int duration = (int)(this.adSource.getDuration() / 1000L);
            boolean playing = this.playSlotAtPosition(context);
            this.countdown.start(duration, this.timerListener);
            // No slot was due at this position, so content keeps playing.
            if (!playing) {
                this.showAdContent();
            }

        }
    }

    /**
     * Undoes the constructor's setup. It re-enables controls, unregisters both player listeners,
     * removes the ad view, stops the countdown, releases the session and resets the view. Clearing
     * slotQueue makes a later tick rebuild it.
     */
    public void onAdStop() {
        this.eventSink.setControlsEnabled(true);
        this.playerEvents.removeOnPlaylistItemListener(this.contentListener);
        this.playerEvents.removeOnFullscreenListener(this.fullscreenListener);
        this.container.removeView(this.adView);
        this.countdown.stop();
        this.session.release();
        this.adView.reset();
        this.slotQueue = null;
    }

    /**
     * Returns true only if a slot is due and was handed to the ad view. It returns false when
     * there is no queue or no slot at the current position.
     */
    final boolean playSlotAtPosition(IAdContext context) {
        // Content position in whole seconds, truncated: 30999 ms gives 30.
        int position = (int)(this.adSource.getPosition() / 1000L);
        AdSlotQueue queue = this.slotQueue;
        ISlot slot;
        if (queue != null) {
            slot = queue.nextSlotAt(position);
        } else {
            slot = null;
        }

        boolean found = slot != null;
        if (found) {
            this.countdown.stop();
            // AdPlayListener passes null, so the session's current context is used instead.
            if (context == null) {
                context = this.session.adContext;
            }

            this.showSlot(context, slot);
        }

        return found;
    }

    /**
     * Prepares the player and reports break start and ad state before hiding content. It then
     * shows the view and hands it the slot.
     */
    private void showSlot(IAdContext context, ISlot slot) {
        this.player.prepareForAd();
        this.eventSink.sendAdBreakStart(AdStateReporter.buildPayload(null, null));
        this.stateReporter.report();
        this.hideAdContent();
        // The view is shown only after content has been hidden.
        this.adView.setVisibility(View.VISIBLE);
        this.adView.playSlot(context, slot);
    }
}
