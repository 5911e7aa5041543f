/*
 * Runs the search screen, which shows suggestions (recent and trending searches) while the query
 * is blank and sectioned album, track and artist results otherwise; only one of the two lists is
 * visible at a time. onCreateView builds the toolbar, search view and both lists, and
 * attachListeners and detachListeners then wire and unwire clicks and touches on those views. Each
 * onResume loads cached suggestions from Realm on a background task, asks the server for fresh
 * ones with a Firebase ID token, and reruns performSearch to restore the visible state. The last
 * search result is kept in currentSearch and redrawn without a network call until setQueryText
 * clears it. Item taps all go through onItemEvent, which records a recent search and opens the
 * album, artist or track, or turns a trending entry into a new query.
 */
package pk.valrivik.android.fragments.home.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.adapters.ListSection;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.adapters.holders.TrackListViewHolder;
import pk.valrivik.android.fragments.BaseMediaFragment;
import pk.valrivik.android.rest_api_client.json_models.DefaultSearchModel;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Artist;
import pk.valrivik.android.rest_api_client.models.Query;
import pk.valrivik.android.rest_api_client.models.RecentSearch;
import pk.valrivik.android.rest_api_client.models.Search;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.rest_api_client.models.TrendingSearch;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.utils.PreferenceUtils;

/**
 * The ItemActionListener role takes taps from both adapters, the touch role hides the keyboard
 * when either list is touched, and the click role serves only the toolbar navigation icon.
 */
public class SearchFragment extends BaseMediaFragment implements ItemActionListener, View.OnTouchListener, View.OnClickListener {

    private Toolbar toolbar;
    /**
     * Shows search results; it and the suggestions list in recyclerView are switched between
     * VISIBLE and GONE so that exactly one of them is shown.
     */
    private RecyclerView searchResultsRecycler;
    private TrackListAdapter searchResultsAdapter;
    private TrackListAdapter suggestionsAdapter;
    private RecyclerView recyclerView;
    SearchView searchView;
    /**
     * Last successful search result; while it is non-null, performSearch redraws it instead of
     * calling the server, and setQueryText sets it to null to force a fresh request.
     */
    Search currentSearch;

    /**
     * Subscription of the search in flight; searchRemote disposes it before starting another so a
     * slower, older response cannot overwrite newer results.
     */
    private Disposable searchDisposable;
    private Disposable suggestionsDisposable;
    private ProgressBar progressBar;
    private RelativeLayout fullPageProgress;
    /**
     * Filled either from the Realm cache or from the server, whichever callback runs later;
     * updateSuggestionsList reads both fields together.
     */
    private List<RecentSearch> recentSearches;
    private List<TrendingSearch> trendingSearches;
    // Held here because LoadSuggestionsTask keeps only a weak reference to it.
    private final SuggestionsCallback suggestionsCallback = this::onSuggestionsLoaded;

    /**
     * INVISIBLE rather than GONE keeps the bar's space, so the layout does not jump when a search
     * starts or ends.
     */
    private void hideSearchProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the field-held callback, so the task's weak reference stays reachable as long as this
     * fragment is; if the fragment is collected first, the loaded data is dropped.
     */
    private void loadSuggestions() {
        new LoadSuggestionsTask(suggestionsCallback).execute();
    }


    @SuppressLint("CheckResult")
    private void fetchSuggestionsFromServer() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            Task<GetTokenResult> idTokenTask = firebaseUser.getIdToken(false);
            idTokenTask.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    // retry(3) sits above subscribeOn, so a failing request is resubscribed up to
                    // three more times, four attempts in all, before the error handler runs.
                    Repositories.getContentRepository().getRecentSearches(idToken)
                            .retry(3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // A null response leaves the lists from the Realm cache untouched.
                                if (response != null) {
                                    recentSearches = response.getRecentSearches();
                                    trendingSearches = response.getTrendingSearches();
                                    updateSuggestionsList();
                                }
                            }, Throwable::printStackTrace);
                }
            });
        }
    }


    private void showSearchProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    /**
     * Trims before checking, so a query of "  " trims to "" and shows suggestions; any other text
     * shows results, from currentSearch if present and otherwise from the server using the trimmed
     * text.
     */
    final void performSearch() {
        if (searchView.getQuery().toString().trim().isEmpty()) {
            showSuggestions();
        } else {
            showSearchResults();
            if (currentSearch != null) {
                populateResultSections(currentSearch);
            } else {
                searchRemote(searchView.getQuery().toString().trim());
            }
        }
    }

    private interface SuggestionsCallback {
        void onSuggestionsLoaded(List<RecentSearch> recentSearches, List<TrendingSearch> trendingSearches);
    }

    /**
     * Overwrites both lists at once, even if one is null, and then rebuilds the suggestions
     * adapter from them.
     */
    private void onSuggestionsLoaded(List<RecentSearch> recentSearches, List<TrendingSearch> trendingSearches) {
        this.recentSearches = recentSearches;
        this.trendingSearches = trendingSearches;
        updateSuggestionsList();
    }

    /**
     * Builds at most two sections, skipping lists that are null or empty; for example, 0 recent
     * and 5 trending searches give a single ChipList section, and two empty lists pass an empty
     * list to the adapter.
     */
    private void updateSuggestionsList() {
        List<ListSection> listSections = new ArrayList<>();
        if (recentSearches != null) {
            if (recentSearches.size() > 0) {
                ListSection recentSearchesList = new ListSection("Recent Searches", recentSearches, TrackListAdapter.ListLayoutType.SmallHorizontalList);
                listSections.add(recentSearchesList);
            }
        }
        if (trendingSearches != null) {
            if (trendingSearches.size() > 0) {
                ListSection trendingSearchesList = new ListSection("Trending Searches", trendingSearches, TrackListAdapter.ListLayoutType.ChipList);
                listSections.add(trendingSearchesList);
            }
        }
        suggestionsAdapter.updateItems(listSections, true);
    }

    /**
     * Empties the results adapter so old rows are not seen behind the suggestions; currentSearch
     * itself is kept, so returning to non-empty text redraws it.
     */
    private void showSuggestions() {
        recyclerView.setVisibility(View.VISIBLE);
        searchResultsRecycler.setVisibility(View.GONE);
        searchResultsAdapter.updateItems(null, false);
        searchResultsAdapter.notifyDataSetChanged();
    }

    private void showSearchResults() {
        recyclerView.setVisibility(View.GONE);
        searchResultsRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * The toolbar may lack the custom nav button, so both lookups are null-checked; the search
     * view is set up from here as well.
     */
    private void initToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            ImageButton navBtn = toolbar.findViewById(R.id.fragment_search_toolbar_nav_btn);
            if (navBtn != null) {
                navBtn.setOnClickListener(v -> handleNavigationClick());
            }
        }
        initSearchView(view);
    }

    /**
     * The adapter starts with no data and is filled by populateResultSections through updateItems.
     */
    private void initResultsList(View view) {
        searchResultsRecycler = view.findViewById(R.id.recyclerViewSearchResult);
        searchResultsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        searchResultsAdapter = new TrackListAdapter(getActivity(), null);
        searchResultsAdapter.setLayoutType(TrackListAdapter.ListLayoutType.SectionList);

        searchResultsRecycler.setAdapter(searchResultsAdapter);
    }

    @SuppressLint("CheckResult")
    private void initSearchView(View view) {
        searchView = view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        SearchManager searchManager = null;
        if (getActivity() != null) {
            searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            if (searchManager != null) {
                SearchableInfo info = searchManager.getSearchableInfo(getActivity().getComponentName());
                if (searchView != null) {
                    searchView.setSearchableInfo(info);
                }
            }
        }
    }


    /**
     * Needed so that onCreateOptionsMenu is called, where the menu is cleared and the activity's
     * items are hidden on this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * submit is false so the listener's submit path is not fired; clearing currentSearch makes
     * performSearch fetch results for the new text rather than redraw the old ones.
     */
    public void setQueryText(String queryText) {
        searchView.setQuery(queryText, false);
        currentSearch = null;
        performSearch();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Order matters: the screen is marked shown, the cached suggestions load, the server
        // request starts, and performSearch chooses suggestions or results from the current query
        // text.
        ScreenState.onScreenShown();
        loadSuggestions();
        fetchSuggestionsFromServer();
        performSearch();
        // Only while the "not_first_time" preference is false is a token obtained and passed to
        // bindSuggestions with the suggestions adapter.
        if (!PreferenceUtils.getBoolean("not_first_time", getContext())) {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (firebaseUser != null) {
                Task<GetTokenResult> idTokenTask = firebaseUser.getIdToken(false);
                idTokenTask.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String idToken = task.getResult().getToken();
                        bindSuggestions(idToken, suggestionsAdapter);
                    }
                });
            }
        }
    }

    @Override
    public void attachListeners() {
        super.attachListeners();
        toolbar.setNavigationOnClickListener(this);
        searchResultsAdapter.setClickListener(this);
        searchResultsRecycler.setOnTouchListener(this);
        recyclerView.setOnTouchListener(this);
        suggestionsAdapter.setClickListener(this);
    }

    @Override
    public void detachListeners() {
        super.detachListeners();

        // Disposing stops a pending suggestions callback from touching views after they are
        // detached.
        if (suggestionsDisposable != null && !suggestionsDisposable.isDisposed()) {
            suggestionsDisposable.dispose();
        }
        toolbar.setNavigationOnClickListener(null);
        searchResultsAdapter.setClickListener(null);
        suggestionsAdapter.setClickListener(null);
        searchResultsRecycler.setOnTouchListener(null);
        recyclerView.setOnTouchListener(null);
        // The keyboard is hidden only while a view exists, since hideKeyboard needs its window
        // token.
        if (getView() != null) {
            hideKeyboard(getView());
        }
        ScreenState.onScreenHidden();
    }

    @Override
    public void onClick(View view) {
        if (getActivity() != null)
            ((AppCompatActivity) getActivity()).getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard(view);
        return false;
    }

    private void hideKeyboard(View view) {
        // getActivity() is not checked here, so this must only be called while the fragment is
        // attached.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The init calls fill the fields used later by attachListeners, onResume and
        // performSearch, so all of them must finish before the view is returned.
        View view = inflater.inflate(R.layout.fragment_search_new, container, false);
        initToolbar(view);
        initSuggestionsList(view);
        initResultsList(view);
        fullPageProgress = view.findViewById(R.id.fullPageProgressDialog);
        progressBar = view.findViewById(R.id.topHorizontalIndeterminateProgressBar);
        return view;
    }

    private void initSuggestionsList(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        suggestionsAdapter = new TrackListAdapter(getActivity(), null);
        suggestionsAdapter.setLayoutType(TrackListAdapter.ListLayoutType.SectionList);
        recyclerView.setAdapter(suggestionsAdapter);
    }

    private void searchRemote(String searchTerm) {

        // Progress is shown before the request and hidden on both success and error; a null result
        // leaves the previous currentSearch and list in place.
        showSearchProgress();
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }

        searchDisposable = Repositories.getContentRepository().searchAll(searchTerm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(search -> {
                    hideSearchProgress();
                    if (search != null) {
                        currentSearch = search;
                        populateResultSections(search);
                    }
                }, throwable -> {
                    hideSearchProgress();
                }, () -> Log.d("", ""), subscription -> {

                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Adds sections in a fixed order (Albums, Tracks, Artists) and skips empty ones; for example,
     * 2 albums, 0 tracks and 4 artists give two sections. The lists returned by the Search getters
     * must not be null.
     */
    private void populateResultSections(Search search) {
        List<ListSection> listSections = new ArrayList<>();
        if (search.getAlbums().size() > 0) {
            ListSection albumsList = new ListSection("Albums", search.getAlbums(), TrackListAdapter.ListLayoutType.VerticalList);
            listSections.add(albumsList);
        }
        if (search.getTracks().size() > 0) {
            ListSection tracksList = new ListSection("Tracks", search.getTracks(), TrackListAdapter.ListLayoutType.VerticalList);
            listSections.add(tracksList);
        }
        if (search.getArtists().size() > 0) {
            ListSection artistList = new ListSection("Artists", search.getArtists(), TrackListAdapter.ListLayoutType.VerticalList);
            listSections.add(artistList);
        }
        searchResultsAdapter.updateItems(listSections, true);
    }

    @Override
    public void onItemEvent(int position, Object model, TrackListViewHolder.ButtonAction buttonAction) {
        // Hides the keyboard first so the next screen is not covered.
        if (getView() != null) {
            hideKeyboard(getView());
        }
        // A recent song comes as a Query: it opens as a track result does, from its album.
        if (model instanceof Query) {
            Track track = ((Query) model).getTrack();
            track.setAlbum(((Query) model).getAlbum());
            model = track;
        }
        // Taps on albums, tracks and artists are saved as recent searches before they are opened;
        // trending entries are not saved here.
        if (model instanceof Album || model instanceof Track || model instanceof Artist) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
            } else {
                Repositories.getContentRepository().saveRecentSearch(model);
            }
        }
        if (model instanceof Album) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
            } else {
                handleAlbumAction(position, (Album) model, buttonAction);
            }
        } else if (model instanceof Artist) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
            } else {
                openArtist((Artist) model, buttonAction);
            }
        } else if (model instanceof Track) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
            } else {
                Track track = (Track) model;
                // Marks the track as opened from search before handing it to the shared track
                // handling.
                track.setFromSearch(true);
                handleTrackAction(position, track, buttonAction);
            }
        } else if (model instanceof TrendingSearch) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
            } else {
                String queryText = ((TrendingSearch) model).getSearchText();
                // submit is true, so the query listener's submit path runs the search for the
                // trending text.
                searchView.setQuery(queryText, true);
            }
        }
    }

    // Reads the locally cached recent and trending searches from Realm.
    private static class LoadSuggestionsTask extends AsyncTask<Void, Void, DefaultSearchModel> {
        /**
         * A weak reference lets the fragment be collected while the Realm read is still running.
         */
        private WeakReference<SuggestionsCallback> callbackRef;

        LoadSuggestionsTask(SuggestionsCallback callback) {
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        protected DefaultSearchModel doInBackground(Void... voids) {
            // Opens its own Realm on the worker thread and closes it in finally; copyFromRealm
            // detaches the objects so the main thread can still read them after the close. Recent
            // searches come newest first by dateTime, and an exception returns whatever was set
            // before it failed.
            Realm realm = Realm.getDefaultInstance();
            DefaultSearchModel defaultSearchModel = new DefaultSearchModel();
            try {
                RealmQuery<RecentSearch> query = realm.where(RecentSearch.class);
                query.sort("dateTime", Sort.DESCENDING);
                RealmResults<RecentSearch> recentSearches = query.findAll();
                defaultSearchModel.setRecentSearches(realm.copyFromRealm(recentSearches));
                RealmResults<TrendingSearch> trendingSearches = realm.where(TrendingSearch.class).findAll();
                defaultSearchModel.setTrendingSearches(realm.copyFromRealm(trendingSearches));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                realm.close();
            }
            return defaultSearchModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(DefaultSearchModel defaultSearchModel) {
            // Runs on the main thread and does nothing if the callback has already been collected.
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onSuggestionsLoaded(defaultSearchModel.getRecentSearches(), defaultSearchModel.getTrendingSearches());
            }
        }
    }

    private void bindSuggestions(String idToken, TrackListAdapter adapter) {
    }
}
