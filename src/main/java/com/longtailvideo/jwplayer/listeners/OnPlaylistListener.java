/*
 * Callback interface whose single method receives a PlaylistEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnPlaylistListener
{
    void onPlaylist(com.longtailvideo.jwplayer.events.PlaylistEvent event);
}
