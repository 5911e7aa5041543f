// Stand-in for the JW Player SDK's native PlayerInstance (plain: keeps listeners and state, plays nothing).
package com.longtailvideo.jwplayer.player;

import com.longtailvideo.jwplayer.events.listeners.PlayerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerInstance implements MediaPlayerController {
    final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();
    boolean inAd;
    boolean released;

    public void addListener(PlayerListener listener) {
        listeners.add(listener);
    }

    public void reset() {
        inAd = false;
        released = false;
    }

    @Override
    public void resumeAfterAd() {
        inAd = false;
    }

    @Override
    public PlaybackPosition getPlaybackPosition() {
        return null;
    }

    @Override
    public void release(boolean keepState) {
        released = true;
    }

    @Override
    public void prepareForAd() {
        inAd = true;
    }
}
