/*
 * Callback interface whose single method receives a ControlsEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnControlsListener
{
    void onControls(com.longtailvideo.jwplayer.events.ControlsEvent event);
}
