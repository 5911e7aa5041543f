// Stand-in for the JW Player SDK's ImaAdsController (plain: no ad is ever playing).
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.longtailvideo.jwplayer.bridge.WebViewListener;
import com.longtailvideo.jwplayer.media.ads.AdRequestBuilder;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.player.PlayerInstance;
import com.longtailvideo.jwplayer.webbridge.CastConfig;
import com.longtailvideo.jwplayer.webbridge.PlayerBridge;
import com.longtailvideo.jwplayer.webbridge.handlers.BridgeModel;
import com.longtailvideo.jwplayer.webbridge.providers.PlayerProvider;

import java.util.List;

/**
 * Ignores every constructor argument, requests no ads and always reports that no ad is playing in
 * this stub, whereas the SDK's controller runs IMA ad breaks on the player.
 */
public class ImaAdsController {
    private boolean released;

    public ImaAdsController(Context context, ImaSdkFactory factory, ImaSdkSettings settings, ImaPlayerAdapter adapter,
            JWPlayerView playerView, ImaContainer container, PlayerProvider provider, PlayerInstance player,
            CastConfig castConfig, PlayerBridge bridge, BridgeModel model, WebViewListener webViewListener,
            List<View> friendlyObstructions) {
    }

    public void requestAds(AdRequestBuilder advertising, List<PlaylistItem> playlist, Handler handler) {
    }

    public boolean isAdPlaying() {
        return false;
    }

    public void pauseAd() {
    }

    public void resumeAd() {
    }

    public void release() {
        released = true;
    }
}
