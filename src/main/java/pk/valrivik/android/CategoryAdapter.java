/*
 * Builds one carousel row on top of TrackListAdapter. The constructor passes the contents to the
 * base adapter, switches it to the grid layout and installs the click listener, so the row needs
 * no further setup before it is shown.
 */
package pk.valrivik.android;

import android.app.Activity;

import java.util.List;

import pk.valrivik.android.adapters.TrackListAdapter;

/**
 * The horizontal list of one carousel row: a category's albums and videos as covers. A tap hands
 * the item to the carousel's ItemListener.
 */
public class CategoryAdapter extends TrackListAdapter {

    /**
     * Opens a whole category, as its "See all" link does.
     */
    public interface CategoryListener {
        void openCategory(int categoryId, String title, String type, boolean showAlphabet);
    }

    public CategoryAdapter(Activity activity, List contents, CarouselAdapter.ItemListener listener) {
        super(activity, contents);
        setLayoutType(ListLayoutType.GridList);
        // The position and action are dropped and only the item is forwarded; with a null
        // listener, taps do nothing.
        setClickListener((position, item, action) -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }
}
