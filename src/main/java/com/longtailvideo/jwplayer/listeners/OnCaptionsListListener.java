/*
 * Callback interface whose single method receives a CaptionsListEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCaptionsListListener
{
    void onCaptionsList(com.longtailvideo.jwplayer.events.CaptionsListEvent event);
}
