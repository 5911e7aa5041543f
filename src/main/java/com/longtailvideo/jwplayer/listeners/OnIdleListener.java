/*
 * Callback interface whose single method receives an IdleEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnIdleListener
{
    void onIdle(com.longtailvideo.jwplayer.events.IdleEvent event);
}
