/*
 * Callback interface whose single method receives a ViewResizeEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnViewResizeListener
{
    void onViewResize(com.longtailvideo.jwplayer.events.ViewResizeEvent event);
}
