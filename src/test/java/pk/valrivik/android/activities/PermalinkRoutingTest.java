/*
 * Checks where a shared link lands when it arrives as a push notification. tapPushedLink runs the
 * messaging service with the link, waits for its notification, and fires that notification's
 * content intent as a tap. The test then checks the result. A track link, or an album or video
 * slug the server doesn't know, leaves main on HomeFragment. A link the server issues for an album
 * opens AlbumFragment inside main. A video link opens VideoPlayerActivity and fetches that video's
 * URL.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import pk.valrivik.android.AppDriver;
import pk.valrivik.android.Playing;
import pk.valrivik.android.R;
import pk.valrivik.android.Ui;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.UiSteps;
import pk.valrivik.android.fragments.home.ads.HomeFragment;
import pk.valrivik.android.services.BSFirebaseMessagingService;
import pk.valrivik.android.videoplayer.activities.VideoPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class PermalinkRoutingTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    /** A push message with the link arrives, and the user taps its notification. */
    private void tapPushedLink(String permalink) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications first, so that the wait below sees only the one this
        // message posts under id 10.
        manager.cancelAll();
        Robolectric.buildService(BSFirebaseMessagingService.class, new Intent().putExtra("title", "New")
                .putExtra("body", "Open it").putExtra("permalink", permalink)).create().startCommand(0, 1);
        // The notification is posted asynchronously, so the wait polls until id 10 exists before
        // the tap.
        Playing.waitFor(driver, () -> shadowOf(manager).getNotification(10) != null, 5000);
        // Sending the content intent is what a tap on the notification does.
        shadowOf(manager).getNotification(10).contentIntent.send();
        driver.settle(500, 10000);
    }

    /** The link the server shares for an item (its share_url reply). */
    private static String sharedLink(String path) {
        // Asks the server for the item's link in the way the app would and returns its share_url
        // field, so the test routes exactly the link the server issues.
        return JsonParser.parseString(UiSteps.api("GET", path, "links", null)).getAsJsonObject().get("share_url").getAsString();
    }

    @Test
    public void sharedLinksOpenTheirAlbumOrVideoAndOthersStayHome() throws Exception {
        ApiServer server = AppDriver.startServer();
        String base = server.baseUrl();
        FirebaseAuth.getInstance().signInWithName("links");
        MainActivity main = driver.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        driver.settle(500, 10000);

        // a track's link, and an album or video slug that the server doesn't know, stay on Home
        for (String link : new String[] {"/share/track/101", "/share/album/no-such-album", "/share/video/top_video/blue-hours"}) {
            tapPushedLink(base + link);
            // Every one of these links must keep main on top and keep Home in the container; the
            // message names the failing link.
            assertTrue(driver.top() == main);
            assertTrue(link, main.getFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        }

        tapPushedLink(sharedLink("/api/v1/album/2/share_url"));
        assertTrue(driver.top() == main);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof AlbumFragment);
        Playing.waitFor(driver, () -> AppDriver.texts(main.findViewById(R.id.container)).contains("Midnight Tram"), 5000);
        assertEquals("Blue Hours", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // The album art view must show the given colour value, as checked by Ui.assertShown.
        Ui.assertShown(0xFF64B5F6, main.findViewById(R.id.album_center_art));

        // Records how many requests came before the video link, so the check below searches only
        // requests made after the tap.
        int mark = server.requests.size();
        tapPushedLink(sharedLink("/api/v1/video/9003/video_share_url?type=top_video"));
        Activity video = driver.top();
        assertTrue(video instanceof VideoPlayerActivity);
        assertEquals("9003", video.getIntent().getStringExtra(VideoPlayerActivity.videoIdExtra));
        assertEquals("top_video", video.getIntent().getStringExtra(VideoPlayerActivity.videoTypeExtra));
        // The player must ask for the video URL with the same id and type it got in its intent
        // extras.
        assertTrue(Ui.waitFor(() -> server.requests.subList(mark, server.requests.size())
                .contains("GET /api/v1/video/9003/video_url?type=top_video"), 5000));
    }
}
