/*
 * Checks that sharing a track from the search results offers the server's link. The test runs a
 * search, opens the result row's menu, picks Share Track, and expects exactly one shared text: the
 * server's base URL plus the track's share path.
 */
package pk.valrivik.android.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.SearchView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    private final UiSteps ui = new UiSteps();

    @Test
    public void aTrackSharedFromSearchResultsOffersTheServersLink() {
        ui.start("searcher");
        ui.tap(R.id.menu_search);
        ui.until("search", () -> ui.top().findViewById(R.id.searchView) != null);
        ((SearchView) ui.top().findViewById(R.id.searchView)).setQuery("Caravan", true);
        ui.until("result", () -> ui.shows("Caravan"));
        ui.tapInRow("Caravan", R.id.ctx_menu_btn);
        ui.tap("Share Track");
        ui.until("share sheet", () -> !ui.shared().isEmpty());
        assertEquals(Collections.singletonList(AppDriver.startServer().baseUrl() + "/share/track/302"), ui.shared());
    }
}
