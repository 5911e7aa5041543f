/*
 * Converts media-session metadata into browsable MediaItems. Each item's media id is rebuilt
 * through MediaIdUtils.buildId under an album category before wrapping, and every result is
 * flagged playable. toMediaItems applies the single-item conversion in iteration order and returns
 * an empty list for null input.
 */
package pk.valrivik.android.rest_api_client.metadata;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.rest_api_client.MediaIdUtils;

public class MediaItemMapper {
    private static MediaItemMapper instance;
    public static MediaItemMapper getInstance(){
        if(instance==null){
            instance = new MediaItemMapper();
        }
        return instance;
    }

    /**
     * Replaces the item's media id with one built from item.getDescription().getMediaId() under "__BY_ALBUM__" and
     * "music_media", then wraps the rewritten copy.
     */
    public MediaBrowserCompat.MediaItem toMediaItem(MediaMetadataCompat item) {
        item.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
        String id = MediaIdUtils.buildId(item.getDescription().getMediaId(), "__BY_ALBUM__", "music_media");
        // The Builder starts from a copy of the original metadata, so only the media id changes;
        // the local variable is then pointed at the rebuilt copy.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(item);
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id);
        item = builder.build();
        return new MediaBrowserCompat.MediaItem(item.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    public List<MediaBrowserCompat.MediaItem> toMediaItems(Iterable<MediaMetadataCompat> item) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        // A null iterable yields an empty list rather than an exception.
        if (item != null) {
            for (MediaMetadataCompat metadata : item) {
                mediaItems.add(toMediaItem(metadata));
            }
        }
        return mediaItems;
    }

}
