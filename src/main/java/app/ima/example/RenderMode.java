/*
 * Receives ad player callbacks for ad buffering, loading, pause and resume, content pause and
 * resume requests, and the completion of all ads.
 */
package app.ima.example;

/**
 * Hears the ad player: ImaVideoPlayer's event forwarder calls it when an ad buffers, loads, pauses
 * or resumes, when the content is asked to pause or resume, and when all ads are done.
 */
public interface RenderMode {
    void onAdBuffering();

    void onAdLoaded();

    void onAdPaused();

    void onAdResumed();

    void onAllAdsCompleted();

    void onContentPauseRequested();

    void onContentResumeRequested();
}
