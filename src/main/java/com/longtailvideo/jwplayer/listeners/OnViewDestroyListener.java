/*
 * Callback interface whose single method receives a ViewDestroyEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnViewDestroyListener
{
     void onViewDestroy(com.longtailvideo.jwplayer.events.ViewDestroyEvent event);
}
