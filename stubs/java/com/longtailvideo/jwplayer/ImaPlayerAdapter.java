// Stand-in for the JW Player SDK's ImaPlayerAdapter (the player IMA ads would be played on).
package com.longtailvideo.jwplayer;

import com.longtailvideo.jwplayer.player.PlayerInstance;

public class ImaPlayerAdapter {
    final PlayerInstance player;

    public ImaPlayerAdapter(PlayerInstance player) {
        this.player = player;
    }
}
