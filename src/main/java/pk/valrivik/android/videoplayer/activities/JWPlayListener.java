/*
 * Sets adsReady on the JW screen when the video itself starts playing.
 */
package pk.valrivik.android.videoplayer.activities;

import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.listeners.OnPlayListener;

/**
 * The video itself plays (ads report their own events), so the pre-roll is over: like, dislike,
 * share and the related list are let through.
 */
class JWPlayListener implements OnPlayListener {

    final JWVideoPlayerActivity activity;

    JWPlayListener(JWVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlay(PlayEvent event) {
        // Each play event sets it again; nothing here ever clears it.
        activity.adsReady = true;
    }
}
