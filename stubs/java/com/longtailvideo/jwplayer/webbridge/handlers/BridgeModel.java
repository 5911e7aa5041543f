// Stand-in for the JW Player SDK's BridgeModel (listener registry of the bridge).
package com.longtailvideo.jwplayer.webbridge.handlers;

import com.longtailvideo.jwplayer.events.listeners.PlayerListener;
import com.longtailvideo.jwplayer.events.listeners.ProviderListener;
import com.longtailvideo.jwplayer.listeners.OnFullscreenListener;
import com.longtailvideo.jwplayer.listeners.OnPlaylistItemListener;
import com.longtailvideo.jwplayer.webbridge.events.PlayerEventDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BridgeModel implements PlayerEventDispatcher {
    final List<PlayerListener> playerListeners = new CopyOnWriteArrayList<>();
    final List<ProviderListener> providerListeners = new CopyOnWriteArrayList<>();
    final List<OnPlaylistItemListener> playlistItemListeners = new CopyOnWriteArrayList<>();
    final List<OnFullscreenListener> fullscreenListeners = new CopyOnWriteArrayList<>();

    public void addPlayerListener(PlayerListener listener) {
        playerListeners.add(listener);
    }

    public void addProviderListener(ProviderListener listener) {
        providerListeners.add(listener);
    }

    /** 0: no code is known for the exception. */
    public int getErrorCode(Exception exception) {
        return 0;
    }

    @Override
    public void addOnPlaylistItemListener(OnPlaylistItemListener listener) {
        playlistItemListeners.add(listener);
    }

    @Override
    public void removeOnPlaylistItemListener(OnPlaylistItemListener listener) {
        playlistItemListeners.remove(listener);
    }

    @Override
    public void addOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListeners.add(listener);
    }

    @Override
    public void removeOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListeners.remove(listener);
    }
}
