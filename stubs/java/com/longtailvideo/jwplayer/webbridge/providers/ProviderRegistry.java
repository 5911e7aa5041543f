// Stand-in for the JW Player SDK's ProviderRegistry (local and cast providers, the active one, listeners).
package com.longtailvideo.jwplayer.webbridge.providers;

import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.events.listeners.ProviderListener;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProviderRegistry {
    public ProviderType activeType = ProviderType.PLAYER_PROVIDER;
    final Map<ProviderType, Provider> providers = new EnumMap<>(ProviderType.class);
    final List<ProviderListener> listeners = new CopyOnWriteArrayList<>();
    PlayerSetup setup;

    public ProviderRegistry(PlayerProvider playerProvider, Provider castProvider) {
        providers.put(ProviderType.PLAYER_PROVIDER, playerProvider);
        if (castProvider != null) {
            providers.put(ProviderType.CAST_PROVIDER, castProvider);
        }
    }

    public Provider getProvider(ProviderType type) {
        return providers.get(type);
    }

    public boolean isCasting() {
        return activeType == ProviderType.CAST_PROVIDER && providers.containsKey(ProviderType.CAST_PROVIDER);
    }

    public void stop() {
        setup = null;
    }

    public void load(PlayerSetup setup) {
        this.setup = setup;
    }

    public void addListener(ProviderListener listener) {
        listeners.add(listener);
    }
}
