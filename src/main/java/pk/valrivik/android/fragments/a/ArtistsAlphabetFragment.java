/*
 * Shows artists for one letter, taken from the "alphabet" argument, in a vertical list. The base
 * class wires pull-to-refresh to refresh() and scrolling to onLoadMore, and both reach this
 * class's loadPage, which fetches getArtists instead of category items. Requests are kept in this
 * class's own CompositeDisposable, which onCreate creates and onDestroy disposes.
 */
package pk.valrivik.android.fragments.a;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.rest_api_client.metadata.Repositories;

public class ArtistsAlphabetFragment extends BaseListFragment {

    /**
     * Holds every artist request made by loadPage, and onDestroy disposes it so that pending
     * results are no longer delivered.
     */
    private CompositeDisposable artistRequests;
    private String letter;
    private boolean refreshRequested;

    @Override
    protected void refresh() {
        loadPage(1, letter, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // recyclerView comes from the base's onCreateView. The layout manager is set before
        // super.onViewCreated attaches the scroll listener.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        super.onViewCreated(view, savedInstanceState);

        listAdapter.setLayoutType(TrackListAdapter.ListLayoutType.VerticalList);
        // refreshRequested stays false here, so the first page goes in with refresh=true. That
        // resets the scroll listener and replaces the rows.
        if (listAdapter.getItemCount() == 0) {
            showLoadingBar();
            loadPage(1, letter, !refreshRequested);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artistRequests = new CompositeDisposable();
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments letter stays null, and getArtists is called with a null letter.
            letter = args.getString("alphabet");
        }
    }

    @Override
    public void onDestroy() {
        artistRequests.dispose();
        super.onDestroy();
    }

    @Override
    protected void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        loadPage(page, letter, false);
    }

    @Override
    protected void loadPage(int page, String letter, final boolean refresh) {
        // retry(3) resubscribes up to three times after an error, so a page gets at most four
        // attempts. The fetch runs on the io scheduler and the callbacks run on the main thread,
        // where they touch views.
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
                            // After the final failure the list keeps its current rows and only the
                            // spinners are hidden.
                            hideLoading();
                            hideLoadMoreProgress();
                        }
                );
        artistRequests.add(request);
    }

}
