/*
 * Checks the album page end to end by driving the app through UiSteps against the server that
 * AppDriver starts. It covers what the page lists and loads, what Play all puts in the media
 * session's queue, opening an album before the media controller exists, which links sharing
 * offers, that removing a track from a playlist reaches the server, and which tracks offer a
 * video. Each test starts under its own user name, because the server keeps playlists per user.
 * Every step that starts asynchronous work is followed by ui.until, which runs the app until the
 * expected screen or text appears or 20 seconds pass.
 */
package pk.valrivik.android.fragments.AlbumPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.media.session.MediaControllerCompat;
import android.widget.SearchView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.R;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.fragments.UiSteps;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.videoplayer.activities.VideoPlayerActivity;

/** The album page: its cover and tracks, Play all, sharing, a playlist's track removal, videos. */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {
    private final UiSteps ui = new UiSteps();
    /**
     * The base URL of the server AppDriver.startServer() returns. The expected cover and share
     * links start with it, so the app must build its links from the same server address.
     */
    private final String base = pk.valrivik.android.AppDriver.startServer().baseUrl();

    /** Opens an album from the home screen's carousel. */
    private void openFromHome(String title) {
        // The home carousel fills asynchronously. Tapping before the title shows would fail in
        // UiSteps.tap because no view holds that text yet.
        ui.until("home shows " + title, () -> ui.shows(title));
        ui.tap(title);
        ui.until("album page", () -> ui.screen() instanceof AlbumFragment);
    }

    @Test
    public void albumPageShowsItsCoverTitleAndNumberedTracks() {
        ui.start("album-page");
        openFromHome("Autumn Letters");
        // Waits for the last track rather than the first, so both rows are bound before texts() is
        // read.
        ui.until("tracks", () -> ui.shows("Letters Home"));
        List<String> texts = ui.texts();
        // These checks rely on texts() returning texts in on-screen order: the album title first,
        // and each number before its track, such as "1" before "First Leaf".
        assertEquals("Autumn Letters", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1", "First Leaf", "2", "Letters Home")));
        assertTrue(texts.indexOf("1") < texts.indexOf("First Leaf") && texts.indexOf("2") < texts.indexOf("Letters Home"));
        SimpleDraweeView cover = ui.top().findViewById(R.id.album_center_art);
        // Fresco loads the cover asynchronously, so the test waits for the drawee to hold a
        // BitmapDrawable before it checks that the request's source URI is base plus the album's
        // cover path.
        ui.until("cover", () -> cover.getDrawable() instanceof BitmapDrawable);
        assertEquals(base + "/media/cover/album-7.png", cover.getController().getImageRequest().getSourceUri().toString());
    }

    @Test
    public void playAllQueuesTheAlbumAndStartsItsFirstTrack() {
        ui.start("album-play");
        openFromHome("Autumn Letters");
        ui.until("tracks", () -> ui.shows("Letters Home"));
        ui.tap(R.id.playlistPlayAllBtn);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(ui.top());
        // Metadata stays null until the session publishes the first track, so it is null-checked
        // before the title is compared.
        ui.until("first track playing", () -> controller.getMetadata() != null && "First Leaf".equals(String.valueOf(controller.getMetadata().getDescription().getTitle())));
        List<String> queued = new ArrayList<>();
        // The session's extras hold the key under which MusicProvider.getExisting finds the
        // provider holding the queue. The queued titles must match the album's order: First Leaf,
        // then Letters Home.
        for (Track track : MusicProvider.getExisting(controller.getExtras().getString("pk.valrivik.app.MUSICPROVIDER")).getTracks()) {
            queued.add(track.getTitle());
        }
        assertEquals(Arrays.asList("First Leaf", "Letters Home"), queued);
    }

    @Test
    public void aSearchedTrackOpensItsAlbumBeforeThePlayerHasConnected() {
        MainActivity main = ui.start("album-early");
        ui.tap(R.id.menu_search);
        ui.until("search", () -> ui.top().findViewById(R.id.searchView) != null);
        ((SearchView) ui.top().findViewById(R.id.searchView)).setQuery("Caravan", true);
        ui.until("result", () -> ui.shows("Caravan"));
        // as just after launch: the media browser has not connected and set the controller yet
        main.getMediaBrowser().disconnect();
        // The browser is disconnected and the controller cleared. The tap below must therefore
        // open the album page and list its tracks with no media controller on the activity.
        MediaControllerCompat.setMediaController(main, null);
        ui.tap("Caravan");
        ui.until("album tracks", () -> ui.screen() instanceof AlbumFragment && ui.shows("Sand and Stone"));
    }

    @Test
    public void theAlbumAndItsTracksAreSharedWithTheServersLinks() {
        ui.start("album-share");
        openFromHome("Autumn Letters");
        ui.until("tracks", () -> ui.shows("First Leaf"));
        ui.menu(R.id.action_share);
        // Each share starts a chooser intent, which the driver records. shared() returns their
        // texts in the order they were started.
        ui.until("album link", () -> ui.shared().size() == 1);
        ui.tapInRow("First Leaf", R.id.ctx_menu_btn);
        ui.tap("Share Track");
        ui.until("track link", () -> ui.shared().size() == 2);
        // The toolbar's share offers the album's link first, and the row menu's Share Track offers
        // the track's link second.
        assertEquals(Arrays.asList(base + "/share/album/autumn-letters", base + "/share/track/701"), ui.shared());
    }

    @Test
    public void aTrackRemovedFromAPlaylistLeavesItOnTheServerAndInTheList() {
        // The playlist is created on the server holding tracks 701 and 702 before the app starts,
        // so the app's first load of My Music already lists it.
        String id = UiSteps.playlist("album-remove", "Road trip", "701", "702");
        ui.start("album-remove");
        ui.tap(R.id.bottom_navigation_my_music);
        ui.tap(R.id.btn_my_music_playlists);
        ui.until("playlists", () -> ui.shows("Road trip"));
        ui.tap("Road trip");
        ui.until("playlist tracks", () -> ui.shows("Letters Home"));
        ui.tapInRow("First Leaf", R.id.ctx_menu_btn);
        ui.tap("Remove from Playlist");
        ui.until("row removed", () -> !ui.shows("First Leaf"));
        assertTrue(ui.shows("Letters Home"));
        // Reading the playlist back from the server shows the removal was sent, not only applied
        // to the visible list.
        assertEquals(Arrays.asList("Letters Home"), UiSteps.playlistTracks("album-remove", id));
    }

    @Test
    public void aTracksVideoOpensFromTheActionSheet() {
        ui.start("album-video");
        ui.tap(R.id.bottom_navigation_artists);
        ui.until("artists", () -> ui.shows("Aria Lane"));
        ui.tap("Aria Lane");
        ui.until("artist page", () -> ui.shows("Morning Light"));
        ui.tap("Morning Light");
        ui.until("tracks", () -> ui.shows("Sunrise Road"));
        ui.tapInRow("Open Window", R.id.ctx_menu_btn);
        // Open Window's action sheet has no Watch Video entry. ui.back() then closes that sheet,
        // the top dialog, before Sunrise Road's sheet is opened.
        assertFalse("a track without a video offers none", ui.shows("Watch Video"));
        ui.back();
        ui.tapInRow("Sunrise Road", R.id.ctx_menu_btn);
        ui.tap("Watch Video");
        ui.until("video screen", () -> ui.top() instanceof VideoPlayerActivity);
        // The video screen receives the video id through the VideoPlayerActivity.videoIdExtra
        // intent extra.
        assertEquals("101", ui.top().getIntent().getStringExtra(VideoPlayerActivity.videoIdExtra));
    }
}
