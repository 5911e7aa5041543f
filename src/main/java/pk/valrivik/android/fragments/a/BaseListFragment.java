/*
 * Shared base for the paged list screens. onCreateView inflates one layout holding a swipe-refresh
 * container, a RecyclerView with a TrackListAdapter, a full-screen progress bar and a load-more
 * bar. onViewCreated then attaches a LoadMoreScrollListener that calls back into the subclass's
 * onLoadMore, and pull-to-refresh goes to refresh(). loadPage fetches category items and replaces
 * or appends rows according to its refresh flag. Subclasses set the layout manager after
 * onCreateView and before super.onViewCreated.
 */
package pk.valrivik.android.fragments.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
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
import pk.valrivik.android.views.BSEndlessRecyclerView;
import pk.valrivik.android.views.VerticalSwipeRefreshLayout;

public abstract class BaseListFragment extends BaseMediaFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected BSEndlessRecyclerView recyclerView;
    protected BSEndlessRecyclerView.EndlessScrollListener scrollListener;
    protected TrackListAdapter listAdapter;
    ProgressBar progressBar;
    /**
     * categoryType, categoryId and fromFeatured are filled from the arguments in onCreate and
     * passed to getCategoryItems.
     */
    String categoryType;
    int categoryId;
    String title;
    String alphabet;
    boolean fromFeatured;
    /**
     * Holds the requests made by the base loadPage, and onDestroy disposes it.
     */
    private CompositeDisposable pageRequests;
    private ProgressBar loadMoreProgressBar;

    public String getAlphabet() {
        return alphabet;
    }

    public String getTitle() {
        return title;
    }

    /** Called when the list is pulled to refresh. */
    protected abstract void refresh();

    protected void hideLoadMoreProgress() {
        loadMoreProgressBar.setVisibility(View.GONE);
    }

    protected abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    protected void showLoadMoreProgress() {
        loadMoreProgressBar.setVisibility(View.VISIBLE);
    }

    void showLoadingBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.v2_fragment_list_linear_grid, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        loadMoreProgressBar = view.findViewById(R.id.loadMoreProgress);

        swipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        swipeRefreshLayout.setOnRefreshListener(this);
        // A new adapter is built each time the view is inflated, so this field never carries rows
        // over from an earlier view.
        listAdapter = new TrackListAdapter(getActivity(), null);
        listAdapter.setClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(listAdapter);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The three category fields are set only when cat_id is non-zero and cat_type is present;
        // otherwise categoryId stays 0 and categoryType stays null. Example: cat_id=5, a cat_type
        // and no from_featured key give fromFeatured=true.
        if (args != null && args.getInt("cat_id") != 0 && args.getString("cat_type") != null) {
            categoryId = args.getInt("cat_id");
            categoryType = args.getString("cat_type");
            fromFeatured = args.getBoolean("from_featured", true);
        }
        // Created in onCreate, before any view exists, so loadPage calls from onViewCreated onward
        // can add to it.
        pageRequests = new CompositeDisposable();
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onDestroy() {
        pageRequests.dispose();
        super.onDestroy();
    }

    protected void hideLoading() {
        // Also stops the pull-to-refresh spinner, so both the success path and the error path
        // clear both indicators.
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created for each new view. It forwards scroll-triggered loads to onLoadMore after
        // showing the load-more bar.
        scrollListener = new LoadMoreScrollListener(this);
        recyclerView.setEndlessScrollListener(scrollListener);
    }

    protected void loadPage(int page, String letter, final boolean refresh) {
        // Page-1 loads pass refresh=true, which replaces the rows and restarts the page count;
        // load-more pages pass false.
        Disposable request = Repositories.getContentRepository().getCategoryItems(categoryType, categoryId, letter, page, fromFeatured)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        items -> {
                            // These callbacks run on the main thread, after up to three retries on
                            // the io scheduler, so touching views here happens on the UI thread.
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
                            // Once the last retry fails, the rows are left as they are and only
                            // the indicators are hidden.
                            hideLoading();
                            hideLoadMoreProgress();
                        }
                );
        pageRequests.add(request);
    }

}
