// Stand-in for the IMA SDK's AdDisplayContainer (where ads would be shown; the plain SDK shows none).
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * IMA's AdDisplayContainer is an interface; no getters here.
 */
public class AdDisplayContainer {
    final ViewGroup adContainer;
    final VideoAdPlayer player;

    AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.adContainer = adContainer;
        this.player = player;
    }
}
