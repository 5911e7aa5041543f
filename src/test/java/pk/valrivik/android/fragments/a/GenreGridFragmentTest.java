/*
 * Opens the New Releases category grid from Home's "See all" and checks its paging against the
 * requests the ApiServer records. Each test notes the size of server.requests before acting and
 * then reads only later entries through requestsSince, so requests made earlier cannot satisfy an
 * assertion. openNewReleases fills the shared main and grid fields, so it must run before
 * scrollToTheEnd or any read of the grid. The tests cover three things: scroll paging stopping
 * after an empty page, pull-to-refresh restarting at page one, and the letter filter.
 */
package pk.valrivik.android.fragments.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.Ui;

/** A category's grid, reached from Home's "See all" on New Releases (eight albums, pages of four). */
@RunWith(RobolectricTestRunner.class)
public class GenreGridFragmentTest {
    /**
     * Request prefix for a page of category 1. A test appends the page number, so PAGE + 3 is the
     * request for the third page.
     */
    private static final String PAGE = "GET /api/v1/albums?cat_id=1&page=";
    private final AppDriver driver = new AppDriver();
    private ApiServer server;
    private Activity main;
    private RecyclerView grid;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    private void openNewReleases(String user) {
        main = Ui.start(driver, user);
        Ui.await(main, "New Releases");
        Ui.tap(main, "See all");
        assertTrue(Ui.content(main) instanceof GenreGridFragment);
        grid = Ui.content(main).getView().findViewById(R.id.recyclerView);
        Ui.await(main, "99 Steps");
    }

    /** Scrolls to the end of the grid until it holds all eight albums and the empty page after them was asked for. */
    private void scrollToTheEnd(int mark) {
        assertTrue(Ui.waitFor(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            // Eight items fill pages 1 and 2 at four each, and page 3 is the empty one. Both
            // conditions are needed before paging can be known to have reached its end.
            return grid.getAdapter().getItemCount() == 8 && requestsSince(mark).contains(PAGE + 3);
        }, 10000));
    }

    @Test
    public void loadsMorePagesAsTheUserScrollsAndStopsAfterTheLast() {
        // Taken before the app starts, so the first page request falls after the mark.
        int mark = server.requests.size();
        openNewReleases("grid-paging");
        // The first category page requested must be page 1, not a later one.
        assertEquals(PAGE + 1, requestsSince(mark).stream().filter(r -> r.startsWith(PAGE)).findFirst().get());
        scrollToTheEnd(mark);
        Ui.await(main, "Morning Light");
        // page 3 came back empty: further scrolling asks for nothing more
        Ui.waitFor(() -> {
            // This condition never holds, so the poll simply keeps scrolling to the last of the
            // eight items for the full 1500 ms, giving a fourth page request the chance to appear.
            grid.scrollToPosition(7);
            return false;
        }, 1500);
        assertFalse(requestsSince(mark).contains(PAGE + 4));
        assertEquals(8, grid.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshStartsAgainFromTheFirstPage() {
        int start = server.requests.size();
        openNewReleases("grid-refresh");
        scrollToTheEnd(start);
        grid.scrollToPosition(0);
        // Waits until the grid is back at its top, where a pull is taken as a refresh rather than
        // a scroll.
        Ui.waitFor(() -> !grid.canScrollVertically(-1), 2000);
        // Marked after the first round of paging, so only requests caused by the refresh are
        // compared below.
        int mark = server.requests.size();
        Ui.pull(Ui.content(main).getView().findViewById(R.id.swipeRefreshLayout));
        // the first page replaces the list, and scrolling pages on from there as before
        assertTrue(Ui.waitFor(() -> requestsSince(mark).contains(PAGE + 1), 10000));
        scrollToTheEnd(mark);
        // Pages 1 to 3 must each appear exactly once and in order. A duplicate, or a page left
        // over from before the refresh, fails the equality.
        assertEquals(List.of(PAGE + 1, PAGE + 2, PAGE + 3),
                requestsSince(mark).stream().filter(r -> r.startsWith(PAGE)).toList());
    }

    @Test
    public void aLetterOpensThatLettersAlbums() {
        openNewReleases("grid-letter");
        int mark = server.requests.size();
        // The tapped label is "0-9", while the recorded request carries alpbt=09 for it.
        Ui.tap(main, "0-9");
        assertTrue(Ui.content(main) instanceof GenreAlphabetFragment);
        Ui.await(main, "99 Steps");
        assertTrue(requestsSince(mark).contains("GET /api/v1/albums?cat_id=1&alpbt=09&page=1"));
        assertEquals(1, ((RecyclerView) Ui.content(main).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    private List<String> requestsSince(int mark) {
        // The copy is made while holding the list's own lock, so holders of that lock cannot
        // change the list mid-copy. subList is only a view, so it is copied into a new list before
        // the lock is released.
        synchronized (server.requests) {
            return new ArrayList<>(server.requests.subList(mark, server.requests.size()));
        }
    }
}
