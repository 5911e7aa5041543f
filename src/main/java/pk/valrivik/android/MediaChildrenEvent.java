/*
 * Pairs a parent id with the media items loaded under it, so a receiver can match a result to its
 * request.
 */
package pk.valrivik.android;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

/**
 * The children that the media browser loaded for a parent id.
 */
public class MediaChildrenEvent {
    public final String parentId;
    public final List<MediaBrowserCompat.MediaItem> children;

    public MediaChildrenEvent(String parentId, List<MediaBrowserCompat.MediaItem> children) {
        this.parentId = parentId;
        // The list reference is stored as given.
        this.children = children;
    }
}
