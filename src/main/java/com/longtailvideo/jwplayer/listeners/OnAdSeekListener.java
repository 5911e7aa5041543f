/*
 * Callback interface whose single method receives an AdSeekEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnAdSeekListener
{
    void onAdSeek(com.longtailvideo.jwplayer.events.AdSeekEvent event);
}
