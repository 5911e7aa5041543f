/*
 * Connects endless scrolling to a BaseListFragment. When the listener asks for more, it shows the
 * fragment's load-more bar and then calls the fragment's onLoadMore for that page.
 */
package pk.valrivik.android.fragments.a;

import androidx.recyclerview.widget.RecyclerView;

import pk.valrivik.android.views.BSEndlessRecyclerView;

class LoadMoreScrollListener extends BSEndlessRecyclerView.EndlessScrollListener {
    final BaseListFragment fragment;

    LoadMoreScrollListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        fragment.showLoadMoreProgress();
        fragment.onLoadMore(page, totalItemsCount, view);
    }
}
