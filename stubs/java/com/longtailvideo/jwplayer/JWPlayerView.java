// Stand-in for the JW Player SDK's JWPlayerView: keeps state, plays nothing; setup goes through the licence check, which always refuses.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.core.LicenseLoader;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.licensing.LicenseInfo;
import com.longtailvideo.jwplayer.listeners.OnSetupErrorListener;
import com.longtailvideo.jwplayer.listeners.OnPlayListener;
import com.longtailvideo.jwplayer.listeners.OnReadyListener;
import com.longtailvideo.jwplayer.listeners.OnErrorListener;
import com.longtailvideo.jwplayer.listeners.OnAdCompleteListener;
import com.longtailvideo.jwplayer.listeners.OnAdSkippedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JWPlayerView extends FrameLayout {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final FriendlyObstructions friendlyObstructions = new FriendlyObstructions();
    private final ExperimentalAPI experimentalAPI = new ExperimentalAPI();
    private PlayerSetup config;
    private boolean mute;
    private boolean controls = true;
    private boolean fullscreen;
    private boolean paused;

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the config and asks the licence loader; its refusal is reported to the setup-error listeners. */
    public void setup(PlayerSetup config) {
        this.config = config;
        new LicenseLoader(getContext()).load(new LicenseLoader.Callback() {
            @Override
            public void onLicenseReady(LicenseInfo licenseInfo) {
            }

            @Override
            public void onLicenseRefused(String message) {
                if (JWPlayerView.this.config == config) {
                    reportSetupError(message);
                }
            }
        });
    }

    /** Raises the setup-error event (SetupErrorEvent) on the setup-error listeners; a refused licence ends here. */
    public void reportSetupError(String message) {
        Log.w("JWPlayer", message);
        SetupErrorEvent event = new SetupErrorEvent(message);
        for (Object listener : listeners) {
            if (listener instanceof OnSetupErrorListener) {
                ((OnSetupErrorListener) listener).onSetupError(event);
            }
        }
    }

    public void onDestroy() {
        listeners.clear();
        config = null;
    }

    public void onPause() {
        // Only a flag in this stub; JW Player's view pauses playback here.
        paused = true;
    }

    /** onResume (play): nothing plays, no setup has passed the licence check. */
    public void onResume() {
        paused = false;
    }

    public void setMute(boolean mute) {
        // Only stored in this stub; JW Player's view mutes or unmutes playback.
        this.mute = mute;
    }

    public void setControls(boolean controls) {
        this.controls = controls;
    }

    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        // Only the flag is kept and allowRotation is ignored here; JW Player's view switches the
        // player in or out of fullscreen.
        this.fullscreen = fullscreen;
    }

    public void addOnErrorListener(OnErrorListener listener) {
        listeners.add(listener);
    }

    public void addOnAdSkippedListener(OnAdSkippedListener listener) {
        listeners.add(listener);
    }

    public void addOnAdCompleteListener(OnAdCompleteListener listener) {
        listeners.add(listener);
    }

    public void addOnSetupErrorListener(OnSetupErrorListener listener) {
        listeners.add(listener);
    }

    public void addOnReadyListener(OnReadyListener listener) {
        listeners.add(listener);
    }

    public void addOnPlayListener(OnPlayListener listener) {
        listeners.add(listener);
    }

    public FriendlyObstructions getJWFriendlyAdObstructions() {
        return friendlyObstructions;
    }

    public ExperimentalAPI getExperimentalAPI() {
        return experimentalAPI;
    }

    public static class FriendlyObstructions {
        private final List<View> obstructions = new ArrayList<>();

        public List<View> getObstructions() {
            return obstructions;
        }
    }

    public static class ExperimentalAPI {
        public final List<View> friendlyObstructions = new ArrayList<>();
    }
}
