/*
 * Callback interface whose single method receives a ControlsStateEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnControlsStateListener
{
    void onControlsState(com.longtailvideo.jwplayer.events.ControlsStateEvent event);
}
