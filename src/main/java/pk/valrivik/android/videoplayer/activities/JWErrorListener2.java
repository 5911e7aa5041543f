package pk.valrivik.android.videoplayer.activities;

import android.util.Log;

import com.longtailvideo.jwplayer.listeners.f_2;

/**
 * On a player error the video screen stays open and plays the current video again, as
 * JWErrorListener does for the ad screen.
 */
class JWErrorListener2 implements f_2 {

    final JWVideoPlayerActivity activity;

    JWErrorListener2(JWVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.longtailvideo.jwplayer.h.f_2 event) {
        Log.d("JWPlayer", "ERROR");
        activity.replayCurrentVideo();
    }
}
