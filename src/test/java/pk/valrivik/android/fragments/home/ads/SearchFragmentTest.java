/*
 * Opens Search from the app's search entry and checks what SearchFragment shows and requests. This
 * covers the recent and trending lists, result sections for a query, restoring a ListSection from
 * a Parcel, and what a tap on an album, artist, track, recent song or trending chip opens.
 * openSearch sets the shared main field, which submit, results, sections and playing all read, so
 * it must run first. post and get call the ApiServer over HTTP with the user name as bearer token,
 * the same name the app is started with. They seed and read that user's recent searches on the
 * server.
 */
package pk.valrivik.android.fragments.home.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import pk.valrivik.android.adapters.ListSection;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.fragments.ArtistPageFragment;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;

/** Search, opened from MainActivity's search entry, against the API replacement. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private final AppDriver driver = new AppDriver();
    private ApiServer server;
    private Activity main;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    private void openSearch(String user) {
        main = Ui.start(driver, user);
        Ui.await(main, "New Releases");
        Ui.tap(main.findViewById(R.id.menu_search));
        assertTrue(Ui.content(main) instanceof SearchFragment);
    }

    private void submit(String query) {
        ((SearchView) main.findViewById(R.id.searchView)).setQuery(query, true);
    }

    private RecyclerView results() {
        // Looked up on every call, so it reflects the fragment currently in the container.
        return Ui.content(main).getView().findViewById(R.id.recyclerViewSearchResult);
    }

    /** The titles of the result sections, each with its items' count. */
    private List<String> sections() {
        // Every top-level adapter item is expected to be a ListSection, and the cast below fails
        // on anything else.
        TrackListAdapter adapter = (TrackListAdapter) results().getAdapter();
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListSection section = (ListSection) adapter.getItem(i);
            // Gives entries such as "Albums 2" for a section titled Albums that holds two items.
            sections.add(section.getTitle() + " " + section.getItems().size());
        }
        return sections;
    }

    /** What the player panel shows as the playing track's title. */
    private String playing() {
        // String.valueOf turns the CharSequence into a String, so the equals calls in the tests
        // compare content.
        return String.valueOf(((TextView) main.findViewById(R.id.fragment_playback_controls_container)
                .findViewById(R.id.songTitle)).getText());
    }

    @Test
    public void openingSearchShowsTheUsersRecentAndTheTrendingSearches() throws IOException {
        // Seeds a recent search of type artist with id 4 before the app opens. The test then
        // expects it shown as Delta Nine under the label Artist, so the list must come from the
        // server.
        post("search-open", 4, "artist");
        // The first trending entry is read from the server rather than written into the test, so
        // the check follows whatever the server puts first.
        String trending = JsonParser.parseString(get("search-open")).getAsJsonObject()
                .getAsJsonArray("trending_searches").get(0).getAsJsonObject().get("search_text").getAsString();
        // Marked before opening, so a search request made while opening would be caught.
        int mark = server.requests.size();
        openSearch("search-open");
        Ui.await(main, "Recent Searches");
        Ui.await(main, "Delta Nine");
        Ui.await(main, "Artist");
        Ui.await(main, "Trending Searches");
        Ui.await(main, trending);
        // the query is empty: nothing is searched for
        assertFalse(server.requests.subList(mark, server.requests.size()).stream()
                .anyMatch(r -> r.startsWith("GET /api/v1/search?")));
    }

    @Test
    public void aQueryShowsAlbumsTracksAndArtistsAndNoMatchShowsNoSection() {
        openSearch("search-query");
        submit("al");
        // Waits for the list to be shown and to hold at least one section.
        assertTrue(Ui.waitFor(() -> results().isShown() && results().getAdapter().getItemCount() > 0, 10000));
        // Sections come in the order albums, tracks, artists, with the counts the server's data
        // gives for "al".
        assertEquals(List.of("Albums 2", "Tracks 2", "Artists 1"), sections());
        Ui.await(main, "Coral Songs");
        Ui.await(main, "Echo Valley");
        submit("zzz");
        // The zzz request is awaited first, so the empty list below must come from that search and
        // not from a state before it.
        assertTrue(Ui.waitFor(() -> server.requests.contains("GET /api/v1/search?q=zzz"), 10000));
        // No match gives no sections at all rather than empty ones.
        assertTrue(Ui.waitFor(() -> results().getAdapter().getItemCount() == 0, 10000));
    }

    @Test
    public void aSectionRestoredFromAParcelBindsAndAnEmptyOneShowsNoRows() {
        openSearch("search-sections");
        submit("al");
        // Three sections are awaited, so the Albums row is bound before its texts are taken.
        assertTrue(Ui.waitFor(() -> results().isShown() && results().getAdapter().getItemCount() == 3, 10000));
        // The texts under the Albums row before the parcel round trip are what the restored
        // section must show again.
        List<String> albums = AppDriver.texts((View) Ui.await(main, "Albums").getParent());
        TrackListAdapter adapter = (TrackListAdapter) results().getAdapter();
        // The first section is written to a Parcel and read back through CREATOR.
        // setDataPosition(0) rewinds, so reading starts where writing began.
        Parcel parcel = Parcel.obtain();
        ((ListSection) adapter.getItem(0)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ListSection restored = ListSection.CREATOR.createFromParcel(parcel);
        // Recycled only after createFromParcel has finished reading it.
        parcel.recycle();
        // An empty Tracks section is built by hand, to check that a section with no items still
        // shows its title but no rows.
        adapter.updateItems(List.of(restored, new ListSection("Tracks", List.of(), TrackListAdapter.ListLayoutType.VerticalList)), true);
        assertEquals(albums, AppDriver.texts((View) Ui.await(main, "Albums").getParent()));
        // Only the title text remains under the Tracks row.
        assertEquals(List.of("Tracks"), AppDriver.texts((View) Ui.await(main, "Tracks").getParent()));
    }

    @Test
    public void aTrendingChipRunsItsSearch() {
        openSearch("search-trending");
        // the chips are the catalog's titles that users picked most; the server's lists replace
        // the device's
        assertTrue(Ui.waitFor(() -> Ui.text(main, "Trending Searches") != null && Ui.text(main, "Recent Searches") == null, 10000));
        String trending = JsonParser.parseString(get("search-trending")).getAsJsonObject()
                .getAsJsonArray("trending_searches").get(0).getAsJsonObject().get("search_text").getAsString();
        Ui.tap(Ui.await(main, trending));
        // Tapping a chip puts its text into the SearchView.
        assertEquals(trending, ((SearchView) main.findViewById(R.id.searchView)).getQuery().toString());
        assertTrue(Ui.waitFor(() -> results().isShown() && results().getAdapter().getItemCount() > 0, 10000));
        // Spaces in the query are expected as %20 in the recorded request.
        assertTrue(server.requests.contains("GET /api/v1/search?q=" + trending.replace(" ", "%20")));
    }

    @Test
    public void anAlbumResultIsSavedOnTheServerAndOpens() throws IOException {
        openSearch("search-album");
        submit("coral");
        Ui.tap(Ui.await(main, "Coral Songs"));
        assertTrue(Ui.content(main) instanceof AlbumFragment);
        Ui.await(main, "Tidewater");
        // The album must appear in this user's recent searches on the server, in the JSON form
        // "title":"Coral Songs".
        assertTrue(Ui.waitFor(() -> get("search-album").contains("\"title\":\"Coral Songs\""), 10000));
    }

    @Test
    public void anArtistResultOpensTheArtistPage() {
        openSearch("search-artist");
        submit("coral");
        Ui.tap(Ui.await(main, "Coral Reef"));
        assertTrue(Ui.content(main) instanceof ArtistPageFragment);
        // The artist page must list the album Coral Songs.
        Ui.await(main, "Coral Songs");
    }

    @Test
    public void aTrackResultPlaysFromItsAlbum() {
        openSearch("search-track");
        submit("valley floor");
        Ui.tap(Ui.await(main, "Valley Floor"));
        assertTrue(Ui.content(main) instanceof AlbumFragment);
        Ui.await(main, "Echoes");
        // Playback may begin after the album page shows, so the title in the player panel is
        // polled.
        assertTrue(Ui.waitFor(() -> playing().equals("Valley Floor"), 10000));
    }

    @Test
    public void aRecentSongOpensLikeATrackResult() throws IOException {
        // Seeds a recent search of type track with id 302. The test then expects it shown as
        // Caravan under the label Song, and a tap on it must play that track from its album.
        post("search-recent-song", 302, "track");
        openSearch("search-recent-song");
        Ui.await(main, "Song");
        Ui.tap(Ui.await(main, "Caravan"));
        assertTrue(Ui.content(main) instanceof AlbumFragment);
        Ui.await(main, "Sand and Stone");
        assertTrue(Ui.waitFor(() -> playing().equals("Caravan"), 10000));
    }

    @Test
    public void signedOutARecentSearchIsKeptOnTheDeviceOnly() {
        // null starts the app with no signed-in user.
        main = Ui.start(driver, null);
        Ui.tap(main.findViewById(R.id.menu_search));
        // Marked before the search, so an upload of the recent search would be caught.
        int mark = server.requests.size();
        submit("mira");
        Ui.tap(Ui.await(main, "Mira Sol"));
        assertTrue(Ui.content(main) instanceof ArtistPageFragment);
        // back on search, then search opened anew: its suggestions come from the device
        main.onBackPressed();
        main.onBackPressed();
        Ui.tap(main.findViewById(R.id.menu_search));
        Ui.await(main, "Recent Searches");
        Ui.await(main, "Mira Sol");
        // No POST to the recent searches endpoint may follow the mark.
        assertFalse(server.requests.subList(mark, server.requests.size()).contains("POST /api/v1/search/recent_searches"));
    }

    @Test
    public void theToolbarsBackButtonLeavesSearch() {
        openSearch("search-back");
        Ui.tap(Ui.content(main).getView().findViewById(R.id.fragment_search_toolbar_nav_btn));
        // The toolbar button returns to Home, the screen search was opened from.
        assertTrue(Ui.content(main) instanceof HomeFragment);
    }

    /** Records a recent search for the user on the server, as another device of theirs would. */
    private void post(String user, int id, String type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/search/recent_searches").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + user);
        c.setRequestProperty("Content-Type", "application/json");
        // getOutputStream throws unless output was enabled first.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // post(user, 4, "artist") sends {"id":4,"type":"artist"}.
            out.write(("{\"id\":" + id + ",\"type\":\"" + type + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the reply; any status other
        // than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    /** The user's recent and trending searches as the server holds them. */
    private String get(String user) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v1/search/recent_searches").openConnection();
            c.setRequestProperty("Authorization", "Bearer " + user);
            // getInputStream throws IOException on an error status, and that surfaces as the
            // AssertionError below.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Wrapping the IOException means get needs no throws clause, so
            // anAlbumResultIsSavedOnTheServerAndOpens can call it inside its waitFor condition.
            throw new AssertionError(e);
        }
    }
}
