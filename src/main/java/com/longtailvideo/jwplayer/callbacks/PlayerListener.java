/*
 * Callback interface with four methods that report progress numbers, state changes, completion and
 * errors.
 */
package com.longtailvideo.jwplayer.callbacks;

public interface PlayerListener {
    void onProgress(int current, int total, int downloaded, float bufferPercent);
    void onStateChange(boolean playing, int playbackState);
    void onComplete();
    void onError(Exception e);
}
