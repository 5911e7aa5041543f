// Stand-in for the JW Player SDK's PlaybackPosition (position and duration in ms).
package com.longtailvideo.jwplayer.player;

public interface PlaybackPosition {
    void setActive(boolean active);

    long getPosition();

    long getDuration();
}
