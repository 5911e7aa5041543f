/*
 * Tests the way from a track row's download button to a queued DownloadManager request. The ad
 * screen comes first: AdVideoPlayerActivity, or JWAdVideoPlayerActivity when
 * AppConstants.is_jw_player is set. Its result code decides what follows, then the storage
 * permission, and only then the request. Results 3 and 0 show their messages, and the shadow
 * DownloadManager's request count tells whether anything was queued. The ad screen's own result
 * codes are checked by building it directly.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.valrivik.android.activities.DownloadsActivityTest.screenText;
import static pk.valrivik.android.activities.DownloadsActivityTest.views;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import apiserver.ApiServer;
import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.rest_api_client.models.AppConstants;
import pk.valrivik.android.videoplayer.activities.AdVideoPlayerActivity;
import pk.valrivik.android.videoplayer.activities.JWAdVideoPlayerActivity;

/** A track's download goes through the ad gate and the storage permission first. */
@RunWith(RobolectricTestRunner.class)
public class DownloadGateTest {
    private final AppDriver driver = new AppDriver();
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() {
        // A fresh server handle per test, whose base URL also forms the expected audio URL.
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        // is_jw_player is static, so a value set by one test would otherwise carry into the next.
        AppConstants.is_jw_player = null;
    }

    private void grantStorage() {
        // Granting write storage up front leaves the ad gate as the only thing deciding the
        // outcome.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The album "Morning Light" (tracks 101-103) in MainActivity, as a shared link opens it. */
    private Activity openAlbum(String user) {
        FirebaseAuth.getInstance().signInWithName(user);
        driver.launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "/share/album/morning-light")));
        // Returns the activity the driver ends on, which some tests compare to see which screen is
        // in front.
        return driver.settle(1000, 20000);
    }

    private DownloadManager downloads() {
        return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void rowDownloadPassesTheAdGateAndSavesTheTrack() {
        grantStorage();
        Activity main = openAlbum("dl-gate");
        // The first row is Sunrise Road, track 101, as the request assertions below show.
        views(main, R.id.list_download_btn).get(0).performClick();
        driver.settle(1000, 20000);

        // The first activity the driver started must be the ad screen, which shows the gate ran
        // before the download was queued.
        assertEquals(AdVideoPlayerActivity.class.getName(), driver.startedActivities.get(0).getComponent().getClassName());
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads()).getRequest(0);
        assertEquals("Sunrise Road", shadowOf(request).getTitle().toString());
        // The request fetches the track's audio from the server and saves it under the title with
        // an .mp3 extension, non-empty.
        assertEquals(server.baseUrl() + "/media/audio/101.wav", shadowOf(request).getUri().toString());
        File saved = new File(shadowOf(request).getDestination().getPath());
        assertTrue(saved.getName().equals("Sunrise Road.mp3") && saved.length() > 0);
    }

    @Test
    public void gateCancelledOrFailedShowsItsMessageAndDownloadsNothing() {
        grantStorage();
        Activity main = openAlbum("dl-cancel");
        // Result codes pair with messages by index: 3 shows the cancel message and 0 shows the
        // failure message.
        int[] results = {3, 0};
        String[] messages = {"You have canceled the download", "Download Failed retry again or check your internet connection"};
        for (int i = 0; i < results.length; i++) {
            views(main, R.id.list_download_btn).get(0).performClick();
            // Idling lets the click's startActivityForResult be recorded before it is fetched.
            shadowOf(Looper.getMainLooper()).idle();
            // The gate's answer is handed back here instead of running the gate.
            ShadowActivity.IntentForResult gate = shadowOf(app).getNextStartedActivityForResult();
            assertEquals(AdVideoPlayerActivity.class.getName(), gate.intent.getComponent().getClassName());
            assertEquals(2, gate.requestCode);
            // Delivers the result with no data to MainActivity as if the gate had finished, for
            // the request code 2 the screen used.
            shadowOf(main).receiveResult(gate.intent, results[i], null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screenText(main), screenText(main).contains(messages[i]));
        }
        driver.settle(300, 5000);
        // Neither a cancelled nor a failed gate queued a request.
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void adScreenEndsWithOneAfterTheAdAndThreeOnBackTwiceWithinThreeSeconds() {
        // Left alone after setup, the ad screen finishes by itself with result 1 once the main
        // Looper idles.
        Activity watched = Robolectric.buildActivity(AdVideoPlayerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(watched.isFinishing());
        assertEquals(1, shadowOf(watched).getResultCode());

        Activity left = Robolectric.buildActivity(AdVideoPlayerActivity.class).create().get();
        // The first press arms the screen. At 3.1 s later the 3 s window has passed, so the second
        // press only arms again, and the third press, inside the new window, finishes with result
        // 3.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        left.onBackPressed();
        assertFalse("a press after the 3 s window only arms again", left.isFinishing());
        left.onBackPressed();
        assertTrue(left.isFinishing());
        assertEquals(3, shadowOf(left).getResultCode());
    }

    @Test
    public void jwGateUnderTheLicenceRefusalNeverLetsTheDownloadThrough() {
        grantStorage();
        // Set before the album opens, so the download button routes to the JW screen.
        AppConstants.is_jw_player = "true";
        Activity main = openAlbum("dl-jw");
        views(main, R.id.list_download_btn).get(0).performClick();
        Activity top = driver.settle(1000, 10000);

        // The JW screen stays in front without finishing, and no request is ever queued.
        assertTrue(String.valueOf(top), top instanceof JWAdVideoPlayerActivity);
        assertFalse(top.isFinishing());
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void storagePermissionIsAskedAfterTheGateAndARefusalStopsTheDownload() {
        // allowStorage is the driver's answer to the permission request; false refuses it.
        driver.allowStorage = false;
        Activity main = openAlbum("dl-refuse");
        views(main, R.id.list_download_btn).get(0).performClick();
        // After the refusal MainActivity is back in front and nothing is queued.
        assertEquals(main, driver.settle(1000, 20000));
        assertEquals(0, shadowOf(downloads()).getRequestCount());

        driver.allowStorage = true;
        // The second row is Open Window; exactly one request shows that the earlier refusal left
        // nothing pending.
        views(main, R.id.list_download_btn).get(1).performClick();
        driver.settle(1000, 20000);
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        assertEquals("Open Window", shadowOf(shadowOf(downloads()).getRequest(0)).getTitle().toString());
    }
}
