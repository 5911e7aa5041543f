/*
 * Redraws the downloads list's adapter whenever the controlled session reports a new playback
 * state or non-null metadata, so the rows can reflect the current track.
 */
package pk.valrivik.android.activities;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

class DownloadsControllerCallback extends MediaControllerCompat.Callback {
    final DownloadsActivity activity;
    DownloadsControllerCallback(DownloadsActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    /**
     * Every playback state change calls notifyDataSetChanged() on the adapter.
     */
    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // Null metadata is ignored and causes no redraw.
        if (metadata == null) {
            return;
        }

        activity.adapter.notifyDataSetChanged();
    }
}
