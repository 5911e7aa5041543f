/*
 * Delivers intents to BSFirebaseMessagingService through Robolectric's service controller and
 * checks the notification it posts, or that a new token posts none. deliver builds, creates and
 * starts the service with the given intent. awaitNotification then polls the NotificationManager
 * shadow for notification id 10 in real time, since the service's worker posts it off the test
 * thread. Both helpers are static and package-visible.
 */
package pk.valrivik.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.valrivik.android.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class BSFirebaseMessagingServiceTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Firebase hands the message (or a new token) to the app's messaging service. */
    static BSFirebaseMessagingService deliver(Intent message) {
        // startCommand(0, 1) passes no flags and start id 1 to the service.
        return Robolectric.buildService(BSFirebaseMessagingService.class, message).create().startCommand(0, 1).get();
    }

    /** Waits, in real time, for the service's worker to post notification 10. */
    static Notification awaitNotification() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms. After 10 s it gives up, and the last lookup then returns null if
        // nothing was posted.
        while (shadowOf(notifications()).getNotification(10) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return shadowOf(notifications()).getNotification(10);
    }

    @Test
    public void aDataMessageShowsItsTitleTextAndCover() throws Exception {
        String base = AppDriver.startServer().baseUrl();
        // The title holds an HTML entity and text after a slash, yet the test expects "Rock &
        // Roll": the entity decoded and everything from the slash dropped. The body likewise keeps
        // only "Listen now".
        deliver(new Intent().putExtra("title", "Rock &amp; Roll/ignored").putExtra("body", "Listen now/more")
                .putExtra("cover_url", base + "/media/cover/album-2.png").putExtra("permalink", base + "/share/album/blue-hours"));
        Notification notification = awaitNotification();
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("Rock & Roll", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Listen now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));

        // Cleared so the wait below sees only the second message's notification, which reuses id
        // 10.
        notifications().cancelAll();
        deliver(new Intent().putExtra("title", "Plain").putExtra("body", "No cover")
                .putExtra("permalink", base + "/share/album/blue-hours"));
        notification = awaitNotification();
        assertEquals("Plain", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Without a cover_url, the notification carries no template style.
        assertNull(notification.extras.getString(Notification.EXTRA_TEMPLATE));
    }

    @Test
    public void aNewTokenIsHandedOnWithoutANotification() {
        // Built and created without an intent or a start command, so the test calls onNewToken
        // directly.
        BSFirebaseMessagingService service = Robolectric.buildService(BSFirebaseMessagingService.class).create().get();
        service.onNewToken("fresh-token");
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }
}
