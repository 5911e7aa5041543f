// Stand-in for the JW Player SDK's ProviderListener (what providers ask of the bridge).
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.webbridge.PlayerStateSource;
import com.longtailvideo.jwplayer.webbridge.providers.Provider;
import com.longtailvideo.jwplayer.webbridge.providers.ProviderType;

public interface ProviderListener {
    ProviderType getActiveProviderType();

    Provider getProvider(ProviderType type);

    PlayerSetup getSetup();

    PlayerStateSource getPlayerState();
}
