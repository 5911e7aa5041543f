/*
 * Shows a category as a two-column grid with the optional letter strip, and a tapped letter opens
 * a GenreAlphabetFragment for the same category. It uses the base loadPage with no letter for the
 * first page, pull-to-refresh and further pages. It saves a "refreshData" flag and reads it back
 * in onCreateView, before onViewCreated decides how the first page loads.
 */
package pk.valrivik.android.fragments.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.fragments.BaseMediaFragment;

public class GenreGridFragment extends AlphabetListFragment implements View.OnClickListener {

    private boolean refreshRequested;

    @Override
    protected void refresh() {
        loadPage(1, null, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("refreshData", true);
    }

    @Override
    protected void showAlphabet(String alphabet) {
        GenreAlphabetFragment fragment = new GenreAlphabetFragment();
        fragment.setTitle(title);
        fragment.setAlphabet(alphabet);
        Bundle args = new Bundle();
        // Forwards the category so that the child's base onCreate accepts it. from_featured is not
        // forwarded, so with a non-zero cat_id the child fetches with fromFeatured=true even if
        // this screen used false.
        args.putInt("cat_id", categoryId);
        args.putString("cat_type", categoryType);
        args.putString("alphabet", alphabet);
        fragment.setArguments(args);
        addToBackStack(fragment);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only a restored state sets this; a fresh instance keeps false.
            refreshRequested = savedInstanceState.getBoolean("refreshData", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super.onViewCreated, which attaches the endless scroll listener.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        super.onViewCreated(view, savedInstanceState);
        listAdapter.setLayoutType(TrackListAdapter.ListLayoutType.GridList);

        if (listAdapter.getItemCount() == 0) {
            showLoadingBar();
            // After a restore refreshRequested is true, so page 1 is appended with refresh=false
            // and the scroll listener is not reset; a fresh start passes true.
            loadPage(1, null, !refreshRequested);
        }
    }

    @Override
    protected void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        loadPage(page, null, false);
    }


}
