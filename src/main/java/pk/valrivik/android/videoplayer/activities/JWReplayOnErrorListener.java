/*
 * On any JW player error the screen logs the event and restarts the current video.
 */
package pk.valrivik.android.videoplayer.activities;

import android.util.Log;

import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.listeners.OnErrorListener;

/**
 * On a player error the video screen stays open and plays the current video again, as
 * JWErrorListener does for the ad screen.
 */
class JWReplayOnErrorListener implements OnErrorListener {

    final JWVideoPlayerActivity activity;

    JWReplayOnErrorListener(JWVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ErrorEvent event) {
        Log.d("JWPlayer", "ERROR");
        // Runs on every error, with nothing here limiting how many times it repeats.
        activity.replayCurrentVideo();
    }
}
