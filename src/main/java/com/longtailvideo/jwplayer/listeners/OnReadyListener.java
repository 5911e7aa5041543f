/*
 * Callback interface whose single method receives a ReadyEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnReadyListener
{
    void onReady(com.longtailvideo.jwplayer.events.ReadyEvent event);
}
