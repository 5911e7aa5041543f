/*
 * Relays the full-screen player's controller events to its views. A playback state change goes to
 * the activity, the adapter and an attached queue fragment. New non-null metadata scrolls the
 * carousel to that track, sets the title and subtitle, blurs the album cover into the background,
 * and passes the description and duration to the activity.
 */
package pk.valrivik.android.activities;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.fragments.MusicQueueFragment;
import pk.valrivik.android.rest_api_client.models.Track;

class FullScreenControllerCallback extends MediaControllerCompat.Callback {
    final FullScreenPlayerActivity activity;

    FullScreenControllerCallback(FullScreenPlayerActivity fullScreenPlayerActivity) {
        this.activity = fullScreenPlayerActivity;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        Log.d(FullScreenPlayerActivity.TAG, "onPlaybackstate changed" + state);
        activity.updatePlaybackState(state);
        activity.adapter.notifyDataSetChanged();


        // The queue fragment is optional and is only notified when it is attached under this tag.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("MusicQueueListFragment");
        if (fragment instanceof MusicQueueFragment) {
            ((MusicQueueFragment) fragment).onPlaybackStateChanged(state);
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        if (metadata != null) {
            String id = metadata.getDescription().getMediaId();
            // The adapter position of the new media id drives both the scroll and the cover
            // lookup, so the adapter must already hold the tracks.
            int position = activity.adapter.indexOfMediaId(id);
            Track track = activity.adapter.getTrack(position);
            activity.scrollView.smoothScrollToPosition(position);

            // The title and subtitle are filled in again here after FullScreenScrollListener
            // blanks them during a scroll.
            activity.titleView.setText(metadata.getDescription().getTitle());
            activity.subtitleView.setText(metadata.getDescription().getSubtitle());
            activity.adapter.notifyDataSetChanged();

            ImageLoader.loadUrlBlurred(activity.getApplicationContext(), track.getAlbum().getCoverUrl(), activity.blurredBackground, 0);

            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("MusicQueueListFragment");
            if (fragment instanceof MusicQueueFragment) {
                ((MusicQueueFragment) fragment).onMetadataChanged(metadata);
            }


            activity.updateMediaDescription(metadata.getDescription());
            activity.updateDuration(metadata);
        }
    }
}
