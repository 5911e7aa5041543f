// Stand-in for the JW Player SDK's PlaylistItemEvent.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

/**
 * Lacks the SDK event's item index.
 */
public class PlaylistItemEvent {
    private final PlaylistItem item;

    public PlaylistItemEvent(PlaylistItem item) {
        this.item = item;
    }

    public PlaylistItem getPlaylistItem() {
        return item;
    }
}
