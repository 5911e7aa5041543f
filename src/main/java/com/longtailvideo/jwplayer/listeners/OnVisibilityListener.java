/*
 * Callback interface whose single method receives a VisibilityEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnVisibilityListener
{
    void onVisibility(com.longtailvideo.jwplayer.events.VisibilityEvent event);
}
