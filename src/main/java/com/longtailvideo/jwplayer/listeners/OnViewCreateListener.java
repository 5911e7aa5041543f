/*
 * Callback interface whose single method receives a ViewCreateEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnViewCreateListener
{
     void onViewCreate(com.longtailvideo.jwplayer.events.ViewCreateEvent event);
}
