/*
 * Callback interface whose single method receives a MuteEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnMuteListener
{
    void onMute(com.longtailvideo.jwplayer.events.MuteEvent event);
}
