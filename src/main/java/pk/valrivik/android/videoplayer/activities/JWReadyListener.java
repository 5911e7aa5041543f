/*
 * Resumes the JW player view once the player reports it is ready.
 */
package pk.valrivik.android.videoplayer.activities;

import com.longtailvideo.jwplayer.events.ReadyEvent;
import com.longtailvideo.jwplayer.listeners.OnReadyListener;

/**
 * The player is set up: playback (the pre-roll, then the video) starts.
 */
class JWReadyListener implements OnReadyListener {

    final JWVideoPlayerActivity activity;

    JWReadyListener(JWVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(ReadyEvent event) {
        // The view may already be null, and then the ready event is ignored.
        if (activity.jwPlayerView != null) {
            activity.jwPlayerView.onResume();
        }
    }
}
