/*
 * Tests DownloadsActivity against real files. Tracks are saved through MediaDownloader from the
 * API replacement, or written straight into its folder, and the screen is then launched. Its rows
 * are read by walking the shown view tree for R.id.title. Storage permissions are granted before
 * each test so that saving and listing are not blocked. views and screenText are package-visible
 * because DownloadGateTest reuses them.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinozo.android.mediadownloader.DownloadItem;
import com.brinozo.android.mediadownloader.MediaDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.fragments.SongActionsSheet;
import pk.valrivik.android.rest_api_client.models.Track;

/** The downloads screen lists, plays, removes and refreshes the saved tracks. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {
    private final AppDriver driver = new AppDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Saves a catalog track of "Morning Light" through the app's downloader, the driver fetching it. */
    private File save(long trackId, String title) {
        // Downloads the track's audio with album "Morning Light" and the album's cover URL. The
        // settle gives the download time to complete before its file is looked up.
        MediaDownloader.getInstance().download(app, title, "Morning Light", Uri.parse(server.baseUrl() + "/media/cover/album/1.png"),
                Uri.parse(server.baseUrl() + "/media/audio/" + trackId + ".wav"), null);
        driver.settle(200, 10000);
        // The file is found by the title it was saved under, the same text its row shows.
        return MediaDownloader.getInstance().getFile(title);
    }

    private DownloadsActivity openDownloads() {
        DownloadsActivity activity = driver.launch(DownloadsActivity.class, new Intent());
        driver.settle(300, 10000);
        return activity;
    }

    private static void collect(View view, int id, List<View> found) {
        // A hidden view is not added but its children are still visited; being hidden too, none of
        // them is added.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The shown views of this id in the activity's content, in drawing order. */
    static List<View> views(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        // Starting at android.R.id.content leaves out views of the window decor outside the
        // activity's content.
        collect(activity.findViewById(android.R.id.content), id, found);
        return found;
    }

    private static List<String> rowTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View v : views(activity, R.id.title)) {
            titles.add(((TextView) v).getText().toString());
        }
        return titles;
    }

    static String screenText(Activity activity) {
        // Gives the texts of the whole window, used both in contains checks and as assertion
        // messages.
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    @Test
    public void listsSavedTracksAndTheFolderFilesSorted() throws IOException {
        save(103, "Light Steps");
        save(102, "Open Window");
        // A file written straight into the folder is listed by its file name, extension included,
        // and the sort puts it before the saved titles.
        Files.write(new File(MediaDownloader.getInstance().getFolder(), "Another.mp3").toPath(), new byte[]{1});

        DownloadsActivity screen = openDownloads();
        assertEquals(Arrays.asList("Another.mp3", "Light Steps", "Open Window"), rowTitles(screen));
        String text = screenText(screen);
        assertTrue(text, text.contains("Morning Light") && text.contains("music.example"));
        // Three rows keep the letter scroller hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fast_scroller).getVisibility());
        List<String> items = new ArrayList<>();
        // The assertion below relies on getAll calling back with the list before it returns.
        DownloadItem.getAll(list -> {
            for (DownloadItem item : list) {
                items.add(item.getTitle() + "|" + item.getAlbumTitle() + "|" + item.getCoverUrl());
            }
        });
        // The saved record keeps the title, album name and cover URL passed to download.
        assertTrue(items.toString(), items.contains("Open Window|Morning Light|" + server.baseUrl() + "/media/cover/album/1.png"));
    }

    @Test
    public void letterScrollerShowsAboveFifteenTracks() throws IOException {
        // init comes before getFolder, and mkdirs makes sure the folder exists before files are
        // written into it.
        MediaDownloader.getInstance().init(app);
        File folder = MediaDownloader.getInstance().getFolder();
        folder.mkdirs();
        // Fifteen files, "A track.mp3" through "O track.mp3"; exactly 15 rows keep the scroller
        // hidden, and a sixteenth, Z, makes it visible.
        for (int i = 0; i < 15; i++) {
            Files.write(new File(folder, (char) ('A' + i) + " track.mp3").toPath(), new byte[]{1});
        }
        DownloadsActivity screen = openDownloads();
        assertEquals(View.GONE, screen.findViewById(R.id.fast_scroller).getVisibility());

        Files.write(new File(folder, "Z track.mp3").toPath(), new byte[]{1});
        // The new file bypassed the downloader, so the screen is told about it by hand.
        screen.onDownloadsChanged();
        driver.settle(300, 10000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fast_scroller).getVisibility());
    }

    @Test
    public void tappingARowPlaysTheLocalFileThroughTheService() {
        File file = save(101, "Sunrise Road");
        DownloadsActivity screen = openDownloads();
        ((View) views(screen, R.id.title).get(0).getParent().getParent()).performClick();
        driver.settle(500, 10000);

        MediaControllerCompat controller = MediaControllerCompat.getMediaController(screen);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, controller.getPlaybackState().getState());
        MediaMetadataCompat playing = controller.getMetadata();
        assertEquals("Sunrise Road", playing.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        // The media URI's path equals the saved file's path, so the local copy plays and not the
        // server's audio.
        assertEquals(file.getPath(), Uri.parse(playing.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)).getPath());
    }

    @Test
    public void removingADownloadAsksFirstAndOnlyYesDeletesFileAndRow() {
        File file = save(101, "Sunrise Road");
        DownloadsActivity screen = openDownloads();
        views(screen, R.id.ctx_menu_btn).get(0).performClick();
        driver.settle(200, 3000);
        // The row's overflow button opens SongActionsSheet.
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SongActionsSheet));

        // What the sheet's "Remove from Downloads" calls on the screen.
        Track track = (Track) screen.adapter.getItem(0);
        screen.onRemoveOfflineTrack(0, track);
        driver.settle(200, 3000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to delete music from downloads?", shadowOf(dialog).getMessage().toString());
        // The negative button keeps both the file and the row; only the positive one, below,
        // deletes them.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        driver.settle(200, 3000);
        assertTrue(file.exists());
        assertEquals(Arrays.asList("Sunrise Road"), rowTitles(screen));

        screen.onRemoveOfflineTrack(0, track);
        driver.settle(200, 3000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(200, 3000);
        assertFalse(file.exists());
        assertEquals(0, rowTitles(screen).size());
    }

    @Test
    public void listRefreshesWhenADownloadFinishes() {
        DownloadsActivity screen = openDownloads();
        assertEquals(0, rowTitles(screen).size());

        MediaDownloader.getInstance().download(app, "Sunrise Road", "Morning Light", null,
                Uri.parse(server.baseUrl() + "/media/audio/101.wav"), null);
        // Only the main Looper is idled here, so the download has not finished and nothing is
        // listed yet. The settle then lets it finish, and the open screen refreshes without being
        // reopened.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not listed while the download runs", 0, rowTitles(screen).size());
        driver.settle(300, 10000);
        assertEquals(Arrays.asList("Sunrise Road"), rowTitles(screen));
    }
}
