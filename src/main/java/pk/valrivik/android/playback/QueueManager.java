/*
 * Holds the list of queue items being played and the current index, built from MusicProvider's
 * browse items for one category. setQueueFromMusic replaces the list and reports it with a title.
 * skipQueuePosition and setCurrentQueueItem move the index, and updateMetadata reports the current
 * track's MediaMetadataCompat to the MetadataUpdateListener. PlaybackManager calls these methods
 * and then plays getCurrentMusic().
 */
package pk.valrivik.android.playback;

import android.content.res.Resources;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.R;
import pk.valrivik.android.rest_api_client.MediaIdUtils;

/**
 * The playing queue: the provider's items under the played media id's category (e.g.
 * "__BY_ALBUM__/music_media"), and the index of the current one.
 */
public class QueueManager {

    /**
     * Told of every new queue, index move and metadata lookup; it must not be null, because the
     * calls to it are never null-checked.
     */
    public interface MetadataUpdateListener {
        void onMetadataChanged(MediaMetadataCompat metadata);

        void onMetadataRetrieveError();

        void onCurrentQueueIndexUpdated(int queueIndex);

        void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue);
    }

    private final MusicProvider musicProvider;
    private final Resources resources;
    private final MetadataUpdateListener listener;

    /**
     * Replaced as a whole on each setQueueFromMusic and never edited in place.
     */
    private List<MediaSessionCompat.QueueItem> playingQueue = new ArrayList<>();
    /**
     * Stays 0 for an empty queue, and getCurrentMusic() then returns null.
     */
    private int currentIndex;

    public QueueManager(MusicProvider musicProvider, Resources resources,
                        MetadataUpdateListener listener) {
        this.musicProvider = musicProvider;
        this.resources = resources;
        this.listener = listener;
    }

    /**
     * Builds the queue from the provider's items in the media id's category and makes the media id
     * the current item. A null media id queues the provider's album from its first item.
     */
    public void setQueueFromMusic(String mediaId) {
        // The category is rebuilt from the media id's category parts; a null id uses the default
        // album category instead.
        String category = mediaId == null
                ? MediaIdUtils.buildId(null, "__BY_ALBUM__", "music_media")
                : MediaIdUtils.buildId(null, MediaIdUtils.splitCategories(mediaId));
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        String title = null;
        int index = 0;
        String musicId = mediaId == null ? null : MediaIdUtils.extractValue(mediaId);
        // If the media id matches no item, index stays 0; if it matches more than one item, the
        // last match wins.
        for (MediaBrowserCompat.MediaItem item : musicProvider.getItems(category)) {
            if (musicId != null && musicId.equals(MediaIdUtils.extractValue(item.getMediaId()))) {
                index = queue.size();
            }
            // Queue ids are the item positions 0, 1, 2 and so on, which setCurrentQueueItem and
            // the session's active item id rely on.
            queue.add(new MediaSessionCompat.QueueItem(item.getDescription(), queue.size()));
        }
        if (!queue.isEmpty()) {
            // The queue title is the album of the first item, and falls back to the app name when
            // there is none.
            MediaMetadataCompat first = musicProvider.getMetadata(MediaIdUtils.extractValue(queue.get(0).getDescription().getMediaId()));
            title = first == null ? null : first.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
        }
        if (TextUtils.isEmpty(title)) {
            title = resources.getString(R.string.app_name);
        }
        // Both fields change together before the listener hears of the new queue.
        playingQueue = queue;
        currentIndex = index;
        listener.onQueueUpdated(title, queue);
        // Reports the metadata of the new current item, or an error for an empty category.
        updateMetadata();
    }

    /**
     * Null when the queue is empty.
     */
    public MediaSessionCompat.QueueItem getCurrentMusic() {
        if (currentIndex < 0 || currentIndex >= playingQueue.size()) {
            return null;
        }
        return playingQueue.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCurrentQueueSize() {
        return playingQueue.size();
    }

    /**
     * Moves by amount: before the first item it stays on the first, past the last it wraps around.
     * False only for an empty queue.
     */
    public boolean skipQueuePosition(int amount) {
        if (playingQueue.isEmpty()) {
            return false;
        }
        // Example: with 5 items, index 4 plus 1 gives 5 % 5 = 0; index 0 minus 1 is clamped to 0;
        // index 1 plus 7 gives 8 % 5 = 3.
        int index = currentIndex + amount;
        // A negative result never wraps backwards to the end of the queue.
        if (index < 0) {
            index = 0;
        } else {
            index %= playingQueue.size();
        }
        currentIndex = index;
        return true;
    }

    /**
     * Makes the item with this queue id current and reports the new index.
     */
    public boolean setCurrentQueueItem(long queueId) {
        // Linear scan; since queue ids equal positions, a match is found at index queueId.
        for (int i = 0; i < playingQueue.size(); i++) {
            if (playingQueue.get(i).getQueueId() == queueId) {
                currentIndex = i;
                listener.onCurrentQueueIndexUpdated(i);
                return true;
            }
        }
        // False leaves the current index as it was and reports nothing.
        return false;
    }

    /**
     * Reports the current item's metadata from the provider (keyed by the track id), or an error
     * when there is none.
     */
    public void updateMetadata() {
        MediaSessionCompat.QueueItem currentMusic = getCurrentMusic();
        if (currentMusic == null) {
            listener.onMetadataRetrieveError();
            return;
        }
        String musicId = MediaIdUtils.extractValue(currentMusic.getDescription().getMediaId());
        // A track that the provider has no metadata for is reported the same way as an empty
        // queue.
        MediaMetadataCompat metadata = musicProvider.getMetadata(musicId);
        if (metadata == null) {
            listener.onMetadataRetrieveError();
            return;
        }
        listener.onMetadataChanged(metadata);
    }
}
