// Stand-in for the JW Player SDK's PlayerState.
package com.longtailvideo.jwplayer.webbridge;

public enum PlayerState {
    IDLE, BUFFERING, PLAYING, PAUSED, COMPLETE
}
