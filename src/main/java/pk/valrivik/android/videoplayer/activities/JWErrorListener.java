package pk.valrivik.android.videoplayer.activities;

import android.util.Log;

import com.longtailvideo.jwplayer.listeners.f_2;

/**
 * On any player error, the activity stays open and the player is rebuilt through resumePlayback.
 */
class JWErrorListener implements f_2 {

    final JWAdVideoPlayerActivity activity;

    JWErrorListener(JWAdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.longtailvideo.jwplayer.h.f_2 event) {
        Log.d("JWPlayer", "ERROR");
        activity.resumePlayback();
    }
}
