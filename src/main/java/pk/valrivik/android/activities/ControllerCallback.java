/*
 * Funnels both session callbacks into one update, which asks the activity whether playback is
 * active and shows or hides the controls to match.
 */
package pk.valrivik.android.activities;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Shows the controls while something plays or is paused, and hides them otherwise.
 */
class ControllerCallback extends MediaControllerCompat.Callback {
    final BasePlaybackActivity activity;

    ControllerCallback(BasePlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        update();
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        update();
    }

    private void update() {
        if (activity.isPlaybackActive()) {
            activity.showControls();
        } else {
            activity.hideControls();
        }
        // This runs after every show or hide, so subclasses such as MainActivity can adjust the
        // player panel each time.
        activity.onControlsUpdated();
    }
}
