/*
 * Callback interface whose single method receives a PlayerActivityEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnPlayerActivityListener
{
    void onPlayerActivity(com.longtailvideo.jwplayer.events.PlayerActivityEvent event);
}
