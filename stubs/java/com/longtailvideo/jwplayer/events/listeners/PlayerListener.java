// Stand-in for the JW Player SDK's bridge-side PlayerListener (player events the bridge forwards to the web player).
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.LayoutInfo;
import com.longtailvideo.jwplayer.events.StateUpdate;
import com.longtailvideo.jwplayer.webbridge.PlayerState;
import com.longtailvideo.jwplayer.webbridge.handlers.BridgeModel;

import org.json.JSONArray;

public interface PlayerListener {
    void sendMetadata(String providerId, String metadata);

    void sendSdkName(String name);

    void sendItemLoaded(String providerId);

    void handleSafeRegion(String json);

    void onFullscreenShown();

    void onFullscreenHidden();

    void onFullscreenChanged(boolean fullscreen);

    void onPlayerAttached();

    void onPlayerLoaded(String projectId);

    void startTimers();

    void sendAudioTracks(String providerId, JSONArray tracks, int index);

    void sendAudioTrackChanged(String providerId, JSONArray tracks, int index);

    void sendSubtitlesTracks(String providerId, JSONArray tracks, int index);

    void sendSubtitlesTrackChanged(String providerId, JSONArray tracks, int index);

    void sendQualityLevels(String providerId, JSONArray levels);

    void sendQualityChanged(String providerId, JSONArray levels, int index);

    void sendPlayAttempt();

    void onPlayAttemptStart();

    void onPlayAttemptEnd();

    void sendError(String providerId, Exception exception);

    void sendSeekableRange(String providerId, double seconds);

    void sendSeeked(String providerId, double seconds);

    void sendStateChange(String providerId, PlayerState state);

    void sendPlaybackRateChanged(String providerId, float rate);

    void setViewVisible(boolean visible);

    BridgeModel getBridge();

    void onLayoutChanged(LayoutInfo layoutInfo);

    void onStateUpdate(StateUpdate stateUpdate);
}
