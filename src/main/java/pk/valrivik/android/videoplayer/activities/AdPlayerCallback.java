/*
 * Listens to pre-roll events through the RenderMode interface. The other callbacks are empty, so
 * buffering, pauses and content-pause requests change nothing on the video screen.
 */
package pk.valrivik.android.videoplayer.activities;

import app.ima.example.RenderMode;

/**
 * The pre-roll fragment's listener. Only onAllAdsCompleted acts: the content becomes ready,
 * the ad fragment is removed and the video loads; a screen that was playing before the ad
 * (playOnLoad) also shows and restarts the player.
 */
class AdPlayerCallback implements RenderMode {

    final VideoPlayerActivity activity;

    AdPlayerCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdBuffering() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdPaused() {

    }

    @Override
    public void onAdResumed() {

    }

    @Override
    public void onAllAdsCompleted() {
        // Marks the content ready before the ad fragment is removed and the video is loaded.
        activity.contentReady = true;
        activity.removeAdFragment();
        activity.ensureVideoLoaded();
        // A screen that was not set to play on load gets no player controls here.
        if (activity.playOnLoad) {
            activity.showPlayerControls();
        }
    }

    @Override
    public void onContentPauseRequested() {

    }

    @Override
    public void onContentResumeRequested() {

    }
}
