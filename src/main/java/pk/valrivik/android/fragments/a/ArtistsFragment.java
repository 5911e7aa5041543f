/*
 * Shows the top-level artist list in a two-column grid, with the optional letter strip from
 * AlphabetListFragment. Tapping a letter pushes an ArtistsAlphabetFragment onto the back stack.
 * Pull-to-refresh reloads page 1 through this class's own onRefresh, and scrolling asks for
 * further pages. Its loadPage checks connectivity first, then fetches getArtists with no letter
 * and tracks each request in artistRequests.
 */
package pk.valrivik.android.fragments.a;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.fragments.BaseMediaFragment;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;

public class ArtistsFragment extends AlphabetListFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private CompositeDisposable artistRequests;
    private boolean refreshRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // loadPage adds every request to this container, so it must exist before the first load.
        // onDestroy() disposes it.
        artistRequests = new CompositeDisposable();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save. GenreGridFragment reads the same key back in onCreateView, while
        // this class's refreshRequested stays false.
        outState.putBoolean("refreshData", true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The grid manager goes on the view made in onCreateView, ahead of the base attaching its
        // endless scroll listener.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        super.onViewCreated(view, savedInstanceState);
        listAdapter.setLayoutType(TrackListAdapter.ListLayoutType.GridList);
        // Only an empty adapter triggers the first load. With refreshRequested false this is
        // loadPage(1, null, true), after the full-screen spinner is shown.
        if (listAdapter.getItemCount() == 0) {
            showLoadingBar();
            loadPage(1, null, !refreshRequested);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("", "");
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        artistRequests.dispose();
        super.onDestroy();
    }

    @Override
    protected void showAlphabet(String alphabet) {
        // The child gets the letter both through setAlphabet and as the "alphabet" argument, and
        // it reads the argument in onCreate to choose what to fetch. No cat_id is passed, so the
        // child's base onCreate leaves its category fields at their defaults, which getArtists
        // does not use.
        ArtistsAlphabetFragment fragment = new ArtistsAlphabetFragment();
        fragment.setTitle("Artists");
        fragment.setAlphabet(alphabet);
        Bundle args = new Bundle();
        args.putString("cat_title", title);
        args.putString("alphabet", alphabet);
        fragment.setArguments(args);
        addToBackStack(fragment);
    }

    // Refreshing is handled directly by onRefresh().
    @Override
    protected void refresh() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.networkErrorLayout) {
            SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
        }
    }

    @Override
    public void onRefresh() {
        // Overrides the base onRefresh, which would call refresh(). The swipe layout's listener is
        // this fragment, so a pull lands here.
        loadPage(1, null, true);
    }

    @Override
    protected void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        loadPage(page, null, false);
    }

    @Override
    protected void loadPage(int page, String letter, final boolean refresh) {
        // When offline, no request is made: a snackbar is shown and both spinners are hidden, so a
        // first load or load-more ends with no new rows.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
            hideLoading();
            hideLoadMoreProgress();
            return;
        }
        Disposable request = Repositories.getContentRepository().getArtists(page, letter)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        items -> {
                            swipeRefreshLayout.setRefreshing(false);
                            hideLoading();
                            hideLoadMoreProgress();
                            if (refresh) {
                                // A fresh first page restarts endless scrolling.
                                if (scrollListener != null) {
                                    scrollListener.reset();
                                }
                                listAdapter.updateItems(items, true);
                            } else {
                                listAdapter.updateItems(items, false);
                            }
                        },
                        error -> {
                            hideLoading();
                            hideLoadMoreProgress();
                        }
                );
        artistRequests.add(request);
    }

}
