/*
 * Callback interface whose single method receives a CastAppStateEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCastAppStateListener
{
    void onCastAppState(com.longtailvideo.jwplayer.events.CastAppStateEvent event);
}
