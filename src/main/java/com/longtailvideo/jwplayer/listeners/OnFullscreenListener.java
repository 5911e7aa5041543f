/*
 * Callback interface; AdController's FullscreenListener implements it for FullscreenEvent objects.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnFullscreenListener
{
    void onFullscreen(com.longtailvideo.jwplayer.events.FullscreenEvent event);
}
