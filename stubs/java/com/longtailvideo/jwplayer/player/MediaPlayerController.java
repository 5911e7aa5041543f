// Stand-in for the JW Player SDK's MediaPlayerController (what the ad controllers drive).
package com.longtailvideo.jwplayer.player;

public interface MediaPlayerController {
    void resumeAfterAd();

    PlaybackPosition getPlaybackPosition();

    void release(boolean keepState);

    void prepareForAd();
}
