/*
 * Callback interface whose single method receives an AdRequestEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnAdRequestListener
{
    void onAdRequest(com.longtailvideo.jwplayer.events.AdRequestEvent event);
}
