package app.ima.example;

/**
 * The ad fragment's listener under short names, one per RenderMode callback in its order: a
 * buffering, b loaded, c paused, d resumed, e all ads completed, f content pause requested, g content
 * resume requested.
 */
public interface a_2 extends RenderMode {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void g();

    @Override
    default void onAdBuffering() {
        a();
    }

    @Override
    default void onAdLoaded() {
        b();
    }

    @Override
    default void onAdPaused() {
        c();
    }

    @Override
    default void onAdResumed() {
        d();
    }

    @Override
    default void onAllAdsCompleted() {
        e();
    }

    @Override
    default void onContentPauseRequested() {
        f();
    }

    @Override
    default void onContentResumeRequested() {
        g();
    }
}
