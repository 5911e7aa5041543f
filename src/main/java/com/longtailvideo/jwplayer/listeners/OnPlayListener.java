/*
 * Callback interface whose single method receives a PlayEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnPlayListener
{
    void onPlay(com.longtailvideo.jwplayer.events.PlayEvent event);
}
