/*
 * Adapts RenderMode to ad-level callbacks through default methods: all ads completing becomes
 * onAdDismissed, a content pause request becomes onAdStarted, and buffering and content resume are
 * ignored.
 */
package app.ima.example;

/**
 * A RenderMode in ad terms, so it can be given where the fragment takes one: the end of all ads is
 * the ad's dismissal, and the content pause an ad asks for is its start.
 */
public interface ImaAdListener extends RenderMode {
    void onAdDismissed();

    void onAdLoaded();

    void onAdStarted();

    void onAdPaused();

    void onAdResumed();

    void onAdSkipped();

    void onAdError();

    @Override
    default void onAdBuffering() {
    }

    @Override
    default void onAllAdsCompleted() {
        onAdDismissed();
    }

    @Override
    default void onContentPauseRequested() {
        onAdStarted();
    }

    @Override
    default void onContentResumeRequested() {
    }
}
