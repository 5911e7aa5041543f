/*
 * Callback interface whose one method is handed a PlaybackPosition.
 */
package com.longtailvideo.jwplayer.callbacks;

import com.longtailvideo.jwplayer.player.PlaybackPosition;

public interface PlayerReadyListener {
    void onPlayerReady(PlaybackPosition player);
}
