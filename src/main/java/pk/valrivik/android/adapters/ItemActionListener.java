/*
 * Callback through which list view holders report a button action on the item at a given position.
 */
package pk.valrivik.android.adapters;

import pk.valrivik.android.adapters.holders.TrackListViewHolder;

public interface ItemActionListener {
    void onItemEvent(int position, Object item, TrackListViewHolder.ButtonAction buttonAction);
}
