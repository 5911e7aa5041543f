// Stand-in for the JW Player SDK's ProviderType.
package com.longtailvideo.jwplayer.webbridge.providers;

public enum ProviderType {
    PLAYER_PROVIDER, CAST_PROVIDER
}
