/*
 * Callback interface whose single method receives a PlaylistCompleteEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnPlaylistCompleteListener
{
    void onPlaylistComplete(com.longtailvideo.jwplayer.events.PlaylistCompleteEvent event);
}
