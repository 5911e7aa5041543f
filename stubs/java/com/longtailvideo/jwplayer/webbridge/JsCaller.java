// Stand-in for the JW Player SDK's JsCaller (calls into the web player page; plain: no page is loaded).
package com.longtailvideo.jwplayer.webbridge;

import java.util.List;

public class JsCaller {
    public JsCaller api() {
        return this;
    }

    public void dispatchEvent(String type, String payload) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void setFullscreen(boolean fullscreen) {
    }

    public void setControls(boolean controls) {
    }

    public void setMuted(boolean muted) {
    }

    public void setCues(List<Float> cues) {
    }

    public void setPlaybackEnabled(boolean enabled) {
    }

    public void setSettingsEnabled(boolean enabled) {
    }

    public void setQualityEnabled(boolean enabled) {
    }

    public void startCasting() {
    }

    public void stopCasting() {
    }

    public void onCastingActive() {
    }

    public void startPlayAttempt(String providerId) {
    }

    public void endPlayAttempt(String providerId) {
    }
}
