/*
 * Listens to the session on behalf of AlbumFragment and reaches into the fragment's trackAdapter,
 * redrawing the whole list on each change.
 */
package pk.valrivik.android.fragments.AlbumPlayer;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Redraws the album's track list when the playing track or the playback state changes, so the
 * rows show which track plays.
 */
class AlbumMediaCallback extends MediaControllerCompat.Callback {
    final AlbumFragment fragment;

    AlbumMediaCallback(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // A null metadata update is skipped, whereas state changes always redraw. Both callbacks
        // do nothing until the fragment has built its adapter.
        if (metadata != null && fragment.trackAdapter != null) {
            fragment.trackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (fragment.trackAdapter != null) {
            fragment.trackAdapter.notifyDataSetChanged();
        }
    }
}
