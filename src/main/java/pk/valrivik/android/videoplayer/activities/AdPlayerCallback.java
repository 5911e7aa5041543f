package pk.valrivik.android.videoplayer.activities;

import app.ima.example.a_2;

/**
 * The pre-roll fragment's listener. Only e(), all ads completed, acts: the content becomes ready,
 * the ad fragment is removed and the video loads; a screen that was playing before the ad
 * (playOnLoad) also shows and restarts the player.
 */
class AdPlayerCallback implements a_2 {

    final VideoPlayerActivity activity;

    AdPlayerCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        activity.contentReady = true;
        activity.removeAdFragment();
        activity.ensureVideoLoaded();
        if (activity.playOnLoad) {
            activity.showPlayerControls();
        }
    }

    @Override
    public void f() {

    }

    @Override
    public void g() {

    }
}
