/*
 * Callback interface whose single method receives a PauseEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnPauseListener
{
    void onPause(com.longtailvideo.jwplayer.events.PauseEvent event);
}
