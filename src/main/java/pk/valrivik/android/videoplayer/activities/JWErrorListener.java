/*
 * Logs each player error and calls resumePlayback, which builds a new PlayerHelper and resumes the
 * view, so every error leads to a fresh setup.
 */
package pk.valrivik.android.videoplayer.activities;

import android.util.Log;

import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.listeners.OnErrorListener;

class JWErrorListener implements OnErrorListener {

    final JWAdVideoPlayerActivity activity;

    JWErrorListener(JWAdVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorEvent event) {
        Log.d("JWPlayer", "ERROR");
        activity.resumePlayback();
    }
}
