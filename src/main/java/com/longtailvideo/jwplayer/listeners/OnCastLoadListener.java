/*
 * Callback interface whose single method receives a CastLoadEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCastLoadListener
{
    void onCastLoad(com.longtailvideo.jwplayer.events.CastLoadEvent event);
}
