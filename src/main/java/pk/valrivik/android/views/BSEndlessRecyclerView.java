/*
 * RecyclerView with at most one endless-scroll listener attached. The listener keeps its own page
 * count and loading flag, and on every scroll decides whether to call onLoadMore. Screens subclass
 * EndlessScrollListener, load the page asked for, and call reset when the list is reloaded from
 * the start.
 */
package pk.valrivik.android.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks for the next page when the user scrolls near the end of the list.
 */
public class BSEndlessRecyclerView extends RecyclerView {

    private EndlessScrollListener endlessScrollListener;

    public BSEndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the previous listener, if any.
     */
    public void setEndlessScrollListener(EndlessScrollListener listener) {
        // The old listener is removed first, so two listeners never ask for pages at once. Passing
        // null just detaches the current one.
        if (endlessScrollListener != null) {
            removeOnScrollListener(endlessScrollListener);
        }
        endlessScrollListener = listener;
        if (listener != null) {
            addOnScrollListener(listener);
        }
    }

    /**
     * Counts pages from 1, the page the screen loads itself. When fewer than visibleThreshold rows
     * lie below the last visible one, onLoadMore asks for the next page; no further page is asked
     * for until the list grows, so a page that adds nothing ends the paging.
     */
    public abstract static class EndlessScrollListener extends RecyclerView.OnScrollListener {
        private static final int visibleThreshold = 5;
        /**
         * The page last asked for, counted from 1.
         */
        private int currentPage = 1;
        /**
         * The row count when the last page arrived.
         */
        private int previousTotalItemCount = 0;
        /**
         * Starts true, because page 1 is still expected.
         */
        private boolean loading = true;

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // Layout managers that are not LinearLayoutManager get no paging. GridLayoutManager
            // extends it, so grids do page.
            if (!(view.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();

            // The list was emptied or replaced by a shorter one: start over.
            if (totalItemCount < previousTotalItemCount) {
                currentPage = 1;
                previousTotalItemCount = totalItemCount;
                // An emptied list waits for its first rows, while a shorter non-empty list may ask
                // for more at once.
                loading = totalItemCount == 0;
            }
            // The requested page arrived.
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
            // With 20 rows and row 16 visible, 16 + 5 = 21 > 20, so page 2 is requested. A
            // position of -1 (nothing visible) never triggers a request.
            if (!loading && lastVisibleItemPosition >= 0
                    && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
                currentPage++;
                loading = true;
                onLoadMore(currentPage, totalItemCount, view);
            }
        }

        /**
         * Back to page 1, for a list that is loaded again from the start.
         */
        public void reset() {
            // Matches the initial field values, so the next rows that arrive count as page 1.
            currentPage = 1;
            previousTotalItemCount = 0;
            loading = true;
        }

        public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
    }
}
