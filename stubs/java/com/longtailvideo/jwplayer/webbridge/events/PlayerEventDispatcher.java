// Stand-in for the JW Player SDK's PlayerEventDispatcher (playlist-item and fullscreen listener registry).
package com.longtailvideo.jwplayer.webbridge.events;

import com.longtailvideo.jwplayer.listeners.OnFullscreenListener;
import com.longtailvideo.jwplayer.listeners.OnPlaylistItemListener;

public interface PlayerEventDispatcher {
    void addOnPlaylistItemListener(OnPlaylistItemListener listener);

    void removeOnPlaylistItemListener(OnPlaylistItemListener listener);

    void addOnFullscreenListener(OnFullscreenListener listener);

    void removeOnFullscreenListener(OnFullscreenListener listener);
}
