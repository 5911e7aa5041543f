/*
 * Receives the root children once the full-screen player's browser subscription loads. It then
 * fills the activity's adapter, the queue fragment if one is present, the blurred cover background
 * and the scroll position. The current track is found by matching the media id in the controller's
 * metadata through adapter.indexOfMediaId. That position is used both to pick the cover from the
 * provider's track list and to scroll the carousel.
 */
package pk.valrivik.android.activities;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.fragment.app.Fragment;

import com.brinozo.utilities.ImageLoader;

import java.util.List;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.fragments.MusicQueueFragment;

class FullScreenChildrenCallback extends MediaBrowserCompat.SubscriptionCallback {
    final FullScreenConnectionCallback owner;

    FullScreenChildrenCallback(FullScreenConnectionCallback fullScreenConnectionCallback) {
        owner = fullScreenConnectionCallback;
    }

    @Override
    public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(owner.activity);

        // Without a controller on the activity, the loaded children are dropped and nothing on
        // screen changes.
        if (controller == null) {
            return;
        }

        // The provider is looked up by the string stored under "pk.valrivik.app.MUSICPROVIDER" in
        // controller.getExtras().
        MusicProvider provider = MusicProvider.getExisting(controller.getExtras().getString("pk.valrivik.app.MUSICPROVIDER"));

        owner.activity.adapter.setMediaItems(children);
        // The queue fragment is updated only when one tagged MusicQueueListFragment is attached.
        Fragment queueFragment = owner.activity.getSupportFragmentManager().findFragmentByTag("MusicQueueListFragment");
        if (queueFragment instanceof MusicQueueFragment) {
            ((MusicQueueFragment) queueFragment).showQueue(children);
        }
        // Any exception while finding the current track's cover is swallowed, so a failed lookup
        // only leaves the background unchanged while the track list and scroll below still run.
        try {
            if (MediaControllerCompat.getMediaController(owner.activity) != null && MediaControllerCompat.getMediaController(owner.activity).getMetadata() != null
                    && MediaControllerCompat.getMediaController(owner.activity).getMetadata().getDescription() != null) {
                String mediaId = MediaControllerCompat.getMediaController(owner.activity).getMetadata().getDescription().getMediaId();
                int position = owner.activity.adapter.indexOfMediaId(mediaId);
                // The adapter position is used as an index into provider.getTracks(), which
                // assumes both lists hold the tracks in the same order.
                ImageLoader.loadUrlBlurred(owner.activity.getApplicationContext(), provider.getTracks().get(position).getAlbum().getCoverUrl(), owner.activity.blurredBackground, 0);
            }
        } catch (Exception ex) {

        }
        owner.activity.adapter.setTracks(provider.getTracks());

        // The same metadata checks are repeated here because this part runs outside the try block
        // above.
        if (MediaControllerCompat.getMediaController(owner.activity) != null && MediaControllerCompat.getMediaController(owner.activity).getMetadata() != null
                && MediaControllerCompat.getMediaController(owner.activity).getMetadata().getDescription() != null) {
            String mediaId = MediaControllerCompat.getMediaController(owner.activity).getMetadata().getDescription().getMediaId();
            int position = owner.activity.adapter.indexOfMediaId(mediaId);
            owner.activity.scrollView.smoothScrollToPosition(position);
        }
    }
}
