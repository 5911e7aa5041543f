/*
 * Callback interface whose single method receives a CaptionsChangedEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCaptionsChangedListener
{
    void onCaptionsChanged(com.longtailvideo.jwplayer.events.CaptionsChangedEvent event);
}
