/*
 * Drives the app to the Artists tab and checks what it shows against the requests recorded by the
 * ApiServer that each test starts. artistsTab is the shared entry point. It starts the server,
 * starts the app as the given user, taps the tab and waits for the first artist, so every test
 * begins on a loaded first page. One test then pages the grid to its end and opens an artist. The
 * other taps a letter and checks the filtered list. Both assert the exact request strings the
 * server recorded.
 */
package pk.valrivik.android.fragments.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.Ui;
import pk.valrivik.android.fragments.ArtistPageFragment;

/** The Artists tab: six artists, in pages of four. */
@RunWith(RobolectricTestRunner.class)
public class ArtistsFragmentTest {
    /**
     * Set by artistsTab, so a test must call it before reading server.requests.
     */
    private ApiServer server;

    private Activity artistsTab(String user) {
        server = AppDriver.startServer();
        Activity main = Ui.start(new AppDriver(), user);
        Ui.tap(main.findViewById(R.id.bottom_navigation_artists));
        assertTrue(Ui.content(main) instanceof ArtistsFragment);
        // The first page must have loaded before a test touches the grid.
        Ui.await(main, "7th Avenue");
        return main;
    }

    @Test
    public void pagesThroughTheArtistsAndOpensOne() {
        Activity main = artistsTab("artists-grid");
        RecyclerView grid = Ui.content(main).getView().findViewById(R.id.recyclerView);
        // Scrolling to the last item inside the poll lets the grid ask for its next page. Six
        // items means both pages were fetched: four, then two.
        assertTrue(Ui.waitFor(() -> {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            return grid.getAdapter().getItemCount() == 6;
        }, 10000));
        Ui.tap(Ui.await(main, "Mira Sol"));
        assertTrue(Ui.content(main) instanceof ArtistPageFragment);
        Ui.await(main, "Echo Valley");
        assertTrue(server.requests.contains("GET /api/v1/artists?page=2"));
        assertTrue(server.requests.contains("GET /api/v1/artist/5"));
    }

    @Test
    public void aLetterOpensThatLettersArtists() {
        Activity main = artistsTab("artists-letter");
        Ui.tap(main, "D");
        assertTrue(Ui.content(main) instanceof ArtistsAlphabetFragment);
        Ui.await(main, "Delta Nine");
        assertEquals(1, ((RecyclerView) Ui.content(main).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(server.requests.contains("GET /api/v1/artists?page=1&alpbt=D"));
    }
}
