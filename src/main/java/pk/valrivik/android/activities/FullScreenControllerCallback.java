package pk.valrivik.android.activities;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.fragment.app.i_2;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.fragments.MusicQueueFragment;
import pk.valrivik.android.rest_api_client.models.Track;

class FullScreenControllerCallback extends MediaControllerCompat.a_2 {
    final FullScreenPlayerActivity activity;

    FullScreenControllerCallback(FullScreenPlayerActivity fullScreenPlayerActivity) {
        this.activity = fullScreenPlayerActivity;
    }

    @Override
    public void a(PlaybackStateCompat state) {
        Log.d(FullScreenPlayerActivity.TAG3, "onPlaybackstate changed" + state);
        // The activity state and adapter are updated before the queue fragment is notified.
        activity.updatePlaybackState(state);
        activity.adapter.d();


        // The instanceof check also covers a missing fragment. The tag must match the one used
        // when the queue fragment is added.
        i_2 fragment = activity.A().a("MusicQueueListFragment");
        if (fragment instanceof MusicQueueFragment) {
            MusicQueueFragment f = (MusicQueueFragment) fragment;
            f.onPlaybackStateChanged(state);
        }
    }

    @Override
    public void a(MediaMetadataCompat metadata) {
        if (metadata != null) {
            String id = metadata.b().d();
            // The position comes from the adapter's list, which FullScreenChildrenCallback fills.
            // The carousel, cover and title all follow that index.
            int position = activity.adapter.indexOfMediaId(id);
            Track track = activity.adapter.getTrack(position);
            activity.scrollView.j(position);

            activity.titleView.setText(metadata.b().f());
            activity.subtitleView.setText(metadata.b().e());
            activity.adapter.d();

            ImageLoader.loadUrlBlurred(activity.getApplicationContext(), track.getAlbum().getCoverUrl(), activity.blurredBackground, 0);

            i_2 fragment = activity.A().a("MusicQueueListFragment");
            if (fragment instanceof MusicQueueFragment) {
                MusicQueueFragment f = (MusicQueueFragment) fragment;
                f.onMetadataChanged(metadata);
            }


            // The description and duration are updated last, after the carousel, the texts and the
            // queue fragment.
            activity.updateMediaDescription(metadata.b());
            activity.updateDuration(metadata);
        }
    }
}
