/*
 * Holds the FreeWheel ad state for one player container and its AdRequest. The constructor gets
 * the ad manager and a main-looper handler, and starts with an empty pending ad list. The ad
 * context starts null and is only disposed through release.
 */
package com.longtailvideo.jwplayer.ads;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;

import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;
import com.longtailvideo.jwplayer.core.ads.AdRequest;

/**
 * FreeWheel ad state for one player container ({@link FrameLayout}) and its
 * {@link AdRequest}.
 */
final class AdSession {

    final FrameLayout container;
    final AdRequest adRequest;
    final AdEventListener listener;
    final IAdManager adManager;

    IAdContext adContext;
    final List<AdInstanceWrapper> pendingAds;
    boolean initialized;
    final Handler mainHandler;

    AdSession(FrameLayout container, AdRequest adRequest, AdEventListener listener) {
        this.container = container;
        this.adRequest = adRequest;
        this.listener = listener;
        // Passes the application context to AdManager.getInstance, not the container's context
        // itself.
        this.adManager = AdManager.getInstance(container.getContext().getApplicationContext());
        // Work posted to this handler runs on the UI thread, whichever thread posts it.
        mainHandler = new Handler(Looper.getMainLooper());
        pendingAds = new ArrayList<>();
    }

    /**
     * Disposes the context and clears the field, so a second call, or a call before any context is
     * set, does nothing.
     */
    public final void release() {
        if (adContext != null) {
            adContext.dispose();
            adContext = null;
        }
    }
}
