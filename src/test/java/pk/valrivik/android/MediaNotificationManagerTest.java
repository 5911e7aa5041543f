/*
 * Checks the media notification while an album plays. Playing.album starts playback, the posted
 * notification is read from the shadow NotificationManager, and its actions, content tap and
 * dismissal are fired as PendingIntents. After each tap the test polls either the controller's
 * state or a freshly read notification. The notification is re-posted asynchronously, so a
 * reference read earlier goes stale. The driver is closed after each test.
 */
package pk.valrivik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pk.valrivik.android.activities.FullScreenPlayerActivity;
import pk.valrivik.android.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaNotificationManagerTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    /**
     * Reads whatever is posted under id 412 at this moment. It returns null once the notification
     * is cancelled, which the last assertion relies on.
     */
    private Notification shown(MainActivity main) {
        NotificationManager manager = (NotificationManager) main.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(412);
    }

    private static String title(Notification notification) {
        // String.valueOf turns a missing title into the text "null" instead of throwing, so a
        // title comparison inside a wait just stays false.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static void tap(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            // The checked CanceledException becomes an AssertionError, so tap can be called inside
            // lambdas and fails the test when an intent is already cancelled.
            throw new AssertionError(e);
        }
    }

    @Test
    public void theNotificationFollowsPlaybackAndItsActionsWork() {
        MainActivity main = Playing.album(driver, "notification", "coral-songs");
        Notification notification = shown(main);
        assertEquals("Tidewater", title(notification));
        assertEquals("Coral Songs", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Action 1 toggles play and pause; the taps below show that action 2 moves from Tidewater
        // to Shallows and action 0 moves back.
        assertEquals("Pause", String.valueOf(notification.actions[1].title));
        // The album's cover, a solid colour from the API replacement, replaces the default art.
        assertEquals(0xFF4DD0E1, notification.getLargeIcon().getBitmap().getPixel(10, 10));

        tap(notification.actions[1].actionIntent);
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PAUSED, 5000);
        // The label must have flipped to Play before the next tap, so that tap hits the rebuilt
        // notification's action and not the old Pause one.
        Playing.waitFor(driver, () -> "Play".equals(String.valueOf(shown(main).actions[1].title)), 5000);
        tap(shown(main).actions[1].actionIntent);
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PLAYING, 5000);
        tap(shown(main).actions[2].actionIntent);
        Playing.waitFor(driver, () -> title(shown(main)).equals("Shallows"), 5000);
        tap(shown(main).actions[0].actionIntent);
        Playing.waitFor(driver, () -> title(shown(main)).equals("Tidewater"), 5000);

        // The content intent brings up FullScreenPlayerActivity on the current track, and the
        // driver's top activity is then checked.
        tap(shown(main).contentIntent);
        driver.settle(500, 10000);
        FullScreenPlayerActivity player = (FullScreenPlayerActivity) driver.top();
        assertEquals("Tidewater", player.<android.widget.TextView>findViewById(R.id.title).getText().toString());

        // Dismissing the notification stops playback, after which nothing is posted under the id.
        tap(shown(main).deleteIntent);
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_STOPPED, 5000);
        driver.settle(300, 3000);
        assertNull(shown(main));
    }
}
