// Stand-in for the JW Player SDK's AdEventSink (ad events the bridge forwards to the web player; PlayerBridge implements it, the ads package calls it).
package com.longtailvideo.jwplayer.webbridge;

import java.util.List;

public interface AdEventSink {
    void sendAdBreakStart(String payload);

    void sendAdBreakEnd(String payload);

    void sendCuePoints(List<Float> positions);

    void sendAdRequest(String payload);

    void sendAdImpression(String payload);

    void sendAdViewableImpression(String payload);

    void sendAdPlay(String payload);

    void sendAdPause(String payload);

    void sendAdTime(String payload);

    void sendAdClick(String payload);

    void sendAdSkipped(String payload);

    void sendAdComplete(String payload);

    void sendAdError(String payload);

    void sendAdFullscreen(boolean fullscreen);

    void setAdMuted(boolean muted);

    void setControlsEnabled(boolean enabled);

    /** Resumes the web player after an ad slot (a playing IMA ad takes precedence). */
    void sendAdResume();
}
