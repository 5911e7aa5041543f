/*
 * Callback interface whose single method receives a ViewEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnViewListener
{
    void onView(com.longtailvideo.jwplayer.events.ViewEvent event);
}
