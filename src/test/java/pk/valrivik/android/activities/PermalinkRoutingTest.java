package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.Playing;
import pk.valrivik.android.R;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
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
        manager.cancelAll();
        Robolectric.buildService(BSFirebaseMessagingService.class, new Intent().putExtra("title", "New")
                .putExtra("body", "Open it").putExtra("permalink", permalink)).create().startCommand(0, 1);
        Playing.waitFor(driver, () -> shadowOf(manager).getNotification(10) != null, 5000);
        shadowOf(manager).getNotification(10).contentIntent.send();
        driver.settle(500, 10000);
    }

    @Test
    public void pushedLinksOpenTheirAlbumOrVideoAndOthersStayHome() throws Exception {
        String base = AppDriver.startServer().baseUrl();
        FirebaseAuth.getInstance().signInWithName("links");
        MainActivity main = driver.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        driver.settle(500, 10000);

        tapPushedLink(base + "/share/track/101");
        assertTrue(driver.top() == main);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        tapPushedLink(base + "/share/album/2");
        assertTrue(driver.top() == main);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof AlbumFragment);
        Playing.waitFor(driver, () -> AppDriver.texts(main.findViewById(R.id.container)).contains("Midnight Tram"), 5000);

        tapPushedLink(base + "/share/video/9003");
        Activity video = driver.top();
        assertTrue(video instanceof VideoPlayerActivity);
        assertEquals("9003", video.getIntent().getStringExtra(VideoPlayerActivity.videoIdExtra));
    }
}
