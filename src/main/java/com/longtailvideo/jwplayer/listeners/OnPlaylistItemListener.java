/*
 * Callback interface; ContentLoadedListener implements it to reset ads per item.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnPlaylistItemListener
{
    void onPlaylistItem(com.longtailvideo.jwplayer.events.PlaylistItemEvent event);
}
