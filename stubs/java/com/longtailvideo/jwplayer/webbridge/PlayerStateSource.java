// Stand-in for the JW Player SDK's PlayerStateSource (the player state the bridge exposes).
package com.longtailvideo.jwplayer.webbridge;

public interface PlayerStateSource {
}
