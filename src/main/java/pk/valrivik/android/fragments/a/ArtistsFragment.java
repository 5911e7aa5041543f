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

/**
 * Top-level artist grid. Picking a letter opens an ArtistsAlphabetFragment. Loads go through
 * getArtists rather than the base category request.
 */
public class ArtistsFragment extends AlphabetListFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private CompositeDisposable disposables4;
    private boolean refreshRequested;

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        g(true);
        // loadPage adds every request to this container, so it must exist before the first load.
        // fa() disposes it.
        disposables4 = new CompositeDisposable();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putBoolean("refreshData", true);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(y(), 2));
        super.a(view, savedInstanceState);
        adapter4.setLayoutType(TrackListAdapter.ListLayoutType.GridList);
        if (adapter4.getItemCount() == 0) {
            showLoadingBar();
            loadPage(1, null, !refreshRequested);
        }
    }

    @Override
    public boolean b(MenuItem item) {
        Log.d("", "");
        return super.b(item);
    }

    @Override
    public void fa() {
        // Cancels pending requests so their callbacks stop touching this fragment's views.
        disposables4.dispose();
        super.fa();
    }

    @Override
    protected void showAlphabet(String alphabet) {
        ArtistsAlphabetFragment fragment = new ArtistsAlphabetFragment();
        fragment.setTitle3("Artists");
        fragment.setAlphabet(alphabet);
        Bundle args = new Bundle();
        // No cat_id is passed, so the child's base setup leaves its category fields unset. The
        // child loads through getArtists instead.
        args.putString("cat_title", title);
        args.putString("alphabet", alphabet);
        fragment.m(args);
        addToBackStack(fragment);
    }

    // Refreshing is handled directly by onRefresh().
    @Override
    protected void showProgress() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.networkErrorLayout) {
            SnackbarHelper.showSnackbar(y(), T(), "No Internet Connectivity");
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1, null, true);
    }

    @Override
    protected void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        loadPage(page, null, false);
    }

    @Override
    protected void loadPage(int page, String letter, final boolean refresh) {
        // When offline, no request is made. Both spinners are cleared so the pull indicator does
        // not stay on.
        if (!NetworkUtils.isNetworkAvailable(y())) {
            SnackbarHelper.showSnackbar(y(), T(), "No Internet Connectivity");
            hideLoading();
            hideProgress();
            return;
        }
        // retry(3) resubscribes up to three times before the error callback runs. Both callbacks
        // touch views, so they must be delivered on the main thread.
        Disposable d = Repositories.getContentRepository().getArtists(page, letter)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        items -> {
                            swipeRefreshLayout.setRefreshing(false);
                            hideLoading();
                            hideProgress();
                            if (refresh) {
                                // A fresh first page restarts endless scrolling.
                                if (scrollListener != null) {
                                    scrollListener.reset();
                                }
                                adapter4.updateItems(items, true);
                            } else {
                                adapter4.updateItems(items, false);
                            }
                        },
                        t -> {
                            // A failure only clears the indicators, and the list keeps what it
                            // already had.
                            hideLoading();
                            hideProgress();
                        }
                );
        disposables4.add(d);
    }

}
