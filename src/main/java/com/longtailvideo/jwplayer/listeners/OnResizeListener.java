/*
 * Callback interface whose single method receives a ResizeEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnResizeListener
{
    void onResize(com.longtailvideo.jwplayer.events.ResizeEvent event);
}
