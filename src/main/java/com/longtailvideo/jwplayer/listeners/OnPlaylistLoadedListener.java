/*
 * Callback interface whose single method receives a PlaylistLoadedEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnPlaylistLoadedListener
{
    void onPlaylistLoaded(com.longtailvideo.jwplayer.events.PlaylistLoadedEvent event);
}
