package pk.valrivik.android.activities;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

class DownloadsControllerCallback extends MediaControllerCompat.a_2 {
    final DownloadsActivity activity;
    DownloadsControllerCallback(DownloadsActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    /**
     * Every playback state change calls d() on the adapter.
     */
    @Override
    public void a(PlaybackStateCompat state) {
        activity.adapter.d();
    }

    @Override
    public void a(MediaMetadataCompat metadata) {
        // Null metadata is skipped. Any other metadata triggers the same adapter call.
        if (metadata == null) {
            return;
        }

        activity.adapter.d();
    }
}
