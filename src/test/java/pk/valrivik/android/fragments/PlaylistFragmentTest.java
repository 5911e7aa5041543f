/*
 * Tests My Music and the user's playlists against the server: listing, creating, renaming,
 * deleting, and adding a track, with sign-in required. Playlists are seeded and read back with
 * UiSteps.playlist, playlists and playlistTracks, which call the server's API outside the app, so
 * each test checks both the visible list and what the server holds. Each test uses its own user
 * name, and the server keeps playlists per user; the someone-else playlist that never shows proves
 * this. Visible rows come from playlistRows, which reads the texts between the Create new playlist
 * entry and the Home label.
 */
package pk.valrivik.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.R;
import pk.valrivik.android.activities.DownloadsActivity;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.home.MyMusicFragment;

/** My Music and the user's playlists: listing, creating, renaming, deleting, adding a track. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {
    private final UiSteps ui = new UiSteps();

    private void openMyPlaylists() {
        ui.tap(R.id.bottom_navigation_my_music);
        ui.tap(R.id.btn_my_music_playlists);
        ui.until("my playlists", () -> ui.shows("Create new playlist"));
    }

    private void openPlaylistMenu(String title) {
        // The list loads asynchronously, so the title is awaited before its row's menu button is
        // tapped.
        ui.until(title, () -> ui.shows(title));
        ui.tapInRow(title, R.id.ctx_menu_btn);
    }

    /** From an album page, the track's sheet offers it to a playlist. */
    private void addToPlaylist(String album, String track) {
        // Starts from the home screen, where the album title must show. It ends on the track's Add
        // to playlist entry, and each caller waits for what that opens.
        ui.until(album, () -> ui.shows(album));
        ui.tap(album);
        ui.until(track, () -> ui.shows(track));
        ui.tapInRow(track, R.id.ctx_menu_btn);
        ui.tap("Add to playlist");
    }

    private List<String> playlistRows() {
        List<String> texts = ui.texts();
        // Relies on texts() order. For [..., "Create new playlist", "Road trip", "Gym", "Home",
        // ...] it returns [Road trip, Gym]. The result is a view backed by the texts list, not a
        // copy.
        return texts.subList(texts.indexOf("Create new playlist") + 1, texts.indexOf("Home"));
    }

    @Test
    public void myMusicOpensThePlaylistsAndTheDownloads() {
        ui.start("mymusic");
        ui.tap(R.id.bottom_navigation_my_music);
        ui.tap(R.id.btn_my_music_playlists);
        ui.until("playlists screen", () -> ui.screen() instanceof PlaylistFragment);
        ui.back();
        // Back from the playlists returns to My Music rather than leaving the tab.
        ui.until("my music", () -> ui.screen() instanceof MyMusicFragment);
        ui.tap(R.id.btn_my_music_downloads);
        ui.until("downloads", () -> ui.top() instanceof DownloadsActivity);
    }

    @Test
    public void thePlaylistsListedAreTheUsersOnTheServer() {
        UiSteps.playlist("lister", "Road trip");
        UiSteps.playlist("lister", "Gym");
        UiSteps.playlist("someone-else", "Not mine");
        ui.start("lister");
        openMyPlaylists();
        ui.until("rows", () -> playlistRows().size() == 2);
        // Another user's playlist is not listed. The user's playlists keep the server's creation
        // order.
        assertEquals(Arrays.asList("Road trip", "Gym"), playlistRows());

        // one made elsewhere shows when the user comes back to the app, each playlist once
        UiSteps.playlist("lister", "Chill");
        ui.driver.leaveAndReturn();
        ui.until("reloaded", () -> ui.shows("Chill"));
        // Chill is appended after the two already shown, and neither of those appears twice.
        assertEquals(Arrays.asList("Road trip", "Gym", "Chill"), playlistRows());
    }

    @Test
    public void aCreatedPlaylistIsSavedAndShownFirst() {
        ui.start("creator");
        openMyPlaylists();
        ui.tap("Create new playlist");
        ui.field().setText("Road trip");
        // The first playlist is confirmed with the dialog's positive button. The second, below, is
        // confirmed with the keyboard's Done action; both must create it.
        ui.tap(R.id.config_dialog_positive_button);
        ui.until("first playlist", () -> playlistRows().equals(Collections.singletonList("Road trip")));
        ui.tap("Create new playlist");
        ui.field().setText("Gym");
        ui.field().onEditorAction(EditorInfo.IME_ACTION_DONE);
        ui.until("second playlist on top", () -> playlistRows().equals(Arrays.asList("Gym", "Road trip")));
        // The app shows the newest playlist on top, while the server returns them in creation
        // order.
        assertEquals(Arrays.asList("Road trip", "Gym"), UiSteps.playlists("creator"));
    }

    @Test
    public void anEmptyTitleIsSentAndTheRefusalReported() {
        ui.start("blank");
        openMyPlaylists();
        ui.tap("Create new playlist");
        // Positive with the field left empty. The request is still sent, and the server's refusal
        // surfaces as the failure message, leaving both the list and the server empty.
        ui.tap(R.id.config_dialog_positive_button);
        ui.until("refusal", () -> ui.shows("Playlist create failed retry later"));
        assertEquals(Collections.emptyList(), playlistRows());
        assertEquals(Collections.emptyList(), UiSteps.playlists("blank"));
    }

    @Test
    public void aRenamedPlaylistIsRenamedOnTheServerAndInTheList() {
        UiSteps.playlist("renamer", "Road trip");
        ui.start("renamer");
        openMyPlaylists();
        openPlaylistMenu("Road trip");
        ui.tap("RENAME");
        ui.field().setText("Long drive");
        ui.tap(R.id.config_dialog_positive_button);
        ui.until("new title", () -> playlistRows().equals(Collections.singletonList("Long drive")));
        assertEquals(Collections.singletonList("Long drive"), UiSteps.playlists("renamer"));
    }

    @Test
    public void deletingAPlaylistAsksFirst() {
        UiSteps.playlist("deleter", "Road trip");
        UiSteps.playlist("deleter", "Gym");
        ui.start("deleter");
        openMyPlaylists();
        openPlaylistMenu("Gym");
        ui.tap("Delete Playlist");
        ui.answer(false);
        // Answering No changes nothing, so there is nothing to wait for. idle gives the app time
        // to act before the list is checked as unchanged.
        ui.idle(300);
        assertEquals(Arrays.asList("Road trip", "Gym"), playlistRows());
        openPlaylistMenu("Gym");
        ui.tap("Delete Playlist");
        ui.answer(true);
        ui.until("row removed", () -> playlistRows().equals(Collections.singletonList("Road trip")));
        assertTrue(ui.shows("Playlist deleted successfully"));
        assertEquals(Collections.singletonList("Road trip"), UiSteps.playlists("deleter"));
    }

    @Test
    public void aFailedDeleteIsReportedAsAnError() {
        String id = UiSteps.playlist("late-deleter", "Road trip");
        ui.start("late-deleter");
        openMyPlaylists();
        openPlaylistMenu("Road trip");
        // The playlist is deleted on the server directly, so the app's own delete then gets an
        // error. The row must stay, and the generic error must show.
        UiSteps.api("DELETE", "/api/v1/playlist/" + id, "late-deleter", null);
        ui.tap("Delete Playlist");
        ui.answer(true);
        ui.until("error", () -> ui.shows("Something went wrong please retry later"));
        assertEquals(Collections.singletonList("Road trip"), playlistRows());
    }

    @Test
    public void aPlaylistDeletedFromItsOwnPageIsReportedDeleted() {
        UiSteps.playlist("page-deleter", "Road trip", "701");
        ui.start("page-deleter");
        openMyPlaylists();
        ui.until("row", () -> ui.shows("Road trip"));
        ui.tap("Road trip");
        ui.until("playlist page", () -> ui.shows("First Leaf"));
        // On the playlist's own page, Delete Playlist sits in the toolbar's menu rather than in a
        // row menu.
        ui.menu(R.id.menu_ctxmenu);
        ui.tap("Delete Playlist");
        ui.answer(true);
        ui.until("reported", () -> ui.shows("Playlist deleted successfully"));
        assertEquals(Collections.emptyList(), UiSteps.playlists("page-deleter"));
    }

    @Test
    public void anAddedTrackIsInThePlaylistThatOpens() {
        String id = UiSteps.playlist("adder", "Road trip");
        ui.start("adder");
        addToPlaylist("Autumn Letters", "Letters Home");
        // Add to playlist opens the playlist list in PlaylistFragment. Tapping a playlist adds the
        // track and opens that playlist as an AlbumFragment headed by its title.
        ui.until("playlists", () -> ui.screen() instanceof PlaylistFragment && ui.shows("Road trip"));
        ui.tap("Road trip");
        ui.until("the playlist with the track", () -> ui.screen() instanceof AlbumFragment && ui.shows("Letters Home"));
        assertEquals("Road trip", ui.texts().get(0));
        assertEquals(Collections.singletonList("Letters Home"), UiSteps.playlistTracks("adder", id));
    }

    @Test
    public void aRefusedAddShowsTheServersMessage() {
        // The playlist already holds track 702, so adding Letters Home is refused. The server's
        // message shows and the playlist list stays open.
        UiSteps.playlist("twice", "Road trip", "702");
        ui.start("twice");
        addToPlaylist("Autumn Letters", "Letters Home");
        ui.until("playlists", () -> ui.shows("Road trip"));
        ui.tap("Road trip");
        ui.until("message", () -> ui.shows("This song is already in Road trip"));
        assertTrue(ui.screen() instanceof PlaylistFragment);
    }

    @Test
    public void signedOutAddingToAPlaylistOrOpeningThemAsksForSignIn() {
        ui.start("guest");
        // Signed out after the app is running, so the signed-out state is met by screens already
        // reached.
        FirebaseAuth.getInstance().signOut();
        addToPlaylist("Autumn Letters", "Letters Home");
        ui.until("sign-in prompt", () -> ui.shows("Sign in required"));
        assertTrue(ui.screen() instanceof AlbumFragment);
        // Declining the prompt keeps the user on the album page. Opening the playlists afterwards
        // goes straight to SignInActivity.
        ui.answer(false);
        ui.tap(R.id.bottom_navigation_my_music);
        ui.tap(R.id.btn_my_music_playlists);
        ui.until("sign-in", () -> ui.top() instanceof SignInActivity);
    }
}
