/*
 * Handles search text for SearchFragment. On submit it clears the search view's focus, then either
 * shows a no-connectivity snackbar or resets currentSearch to null and calls performSearch.
 * Returning false from both callbacks leaves the SearchView's default handling in place, and
 * typing alone starts no search.
 */
package pk.valrivik.android.fragments.home.ads;

import androidx.appcompat.widget.SearchView;

import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;

class SearchQueryListener implements SearchView.OnQueryTextListener {

  SearchQueryListener(SearchFragment searchFragment) {
    this.fragment = searchFragment;
  }
  final SearchFragment fragment;

  @Override
  public boolean onQueryTextSubmit(String query) {
    fragment.searchView.clearFocus();
    boolean hasNetworkConnection = NetworkUtils.isNetworkAvailable(fragment.getContext());
    if (!hasNetworkConnection) {
      SnackbarHelper.showSnackbar(fragment.getContext(), fragment.getView(), "No Internet Connectivity");
    } else {
      fragment.currentSearch = null;
      fragment.performSearch();
    }
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    return false;
  }
}
