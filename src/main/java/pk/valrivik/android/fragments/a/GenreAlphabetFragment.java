/*
 * Builds a vertical, letter-filtered category list. Refresh and scrolling both call the base
 * loadPage with the stored letter, so paging and refresh stay within that letter.
 */
package pk.valrivik.android.fragments.a;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pk.valrivik.android.adapters.TrackListAdapter;

/**
 * Letter-filtered list for one category. It keeps the base loadPage, so it fetches
 * getCategoryItems with the category args and the "alphabet" argument as the letter.
 */
public class GenreAlphabetFragment extends BaseListFragment {

    private String letter;
    private boolean refreshRequested;

    @Override
    protected void refresh() {
        loadPage(1, letter, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        super.onViewCreated(view, savedInstanceState);
        listAdapter.setLayoutType(TrackListAdapter.ListLayoutType.VerticalList);
        // refreshRequested stays false here, so an empty list loads page 1 with refresh=true.
        if (listAdapter.getItemCount() == 0) {
            showLoadingBar();
            loadPage(1, letter, !refreshRequested);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Read after super.onCreate has taken cat_id, cat_type and from_featured. A missing
            // "alphabet" key leaves letter null, and that null is passed on to getCategoryItems.
            letter = args.getString("alphabet");
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        loadPage(page, letter, false);
    }

}
