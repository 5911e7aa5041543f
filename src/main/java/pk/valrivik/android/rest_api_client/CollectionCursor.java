/*
 * Wraps either an Android Cursor or an in-memory List behind a shared size and copy surface, and
 * carries a SparseArray cache across cursor-backed copies. The constructor used decides the mode.
 * A non-null cursor makes size report the row count captured at construction; otherwise the list
 * is used, and getItem reads from that list.
 */
package pk.valrivik.android.rest_api_client;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.rest_api_client.models.Playlist;
import pk.valrivik.android.rest_api_client.models.PlaylistEntry;

public class CollectionCursor<T> {


    private Cursor cursor;
    private int count;
    private List<T> items;
    private Class<T> itemClass;
    private SparseArray<T> cache = new SparseArray<>();
    private Playlist playlist;

    /**
     * Cursor mode. A PlaylistEntry item class must come with a playlist or a RuntimeException is
     * thrown; for any other class the playlist argument is not stored.
     */
    public CollectionCursor(Cursor cursor, Class<T> itemClass, Playlist playlist) {
        this.cursor = cursor;
        // The count is read once here, so later changes to the cursor are not reflected by size.
        this.count = cursor.getCount();
        this.itemClass = itemClass;
        if (itemClass == PlaylistEntry.class) {
            if (playlist == null) {
                throw new RuntimeException("Playlist is required for CollectionCursor<PlaylistEntry>!");
            }
            this.playlist = playlist;
        }
    }

    public CollectionCursor(List<T> items, Class<T> itemClass) {
        this.items = items;
        this.itemClass = itemClass;
    }

    public int size() {
        return cursor != null ? count : items.size();
    }

    public void setCache(SparseArray<T> cache){
        this.cache = cache;
    }

    /**
     * A cursor copy shares the same Cursor but gets a cloned cache, so later changes to one map do
     * not show in the other; a list copy gets a new list holding the same element references.
     */
    public CollectionCursor<T> copy() {

        CollectionCursor<T> collectionCursor;
        if (cursor != null) {
            collectionCursor = new CollectionCursor<>(cursor, itemClass, playlist);
            collectionCursor.setCache(cache.clone());
        } else {
            List<T> l = new ArrayList<>();
            for (T t : items) {
                l.add(t);
            }
            collectionCursor = new CollectionCursor<>(l, itemClass);

        }
        return collectionCursor;
    }

    public T getItem(int position) {
        return items.get(position);
    }
}
