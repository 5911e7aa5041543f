/*
 * Callback interface whose single method receives an AdImpressionEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnAdImpressionListener
{
    void onAdImpression(com.longtailvideo.jwplayer.events.AdImpressionEvent event);
}
