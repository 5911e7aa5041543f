/*
 * Checks that subscribing to a topic reaches FirebaseMessaging once and is remembered in
 * preferences. The test reads the messaging instance's private topics set by reflection and idles
 * the main looper so the subscription can finish.
 */
package pk.valrivik.android.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import pk.valrivik.android.utils.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class NotificationSubscriberTest {

    @Test
    public void aTopicIsSubscribedOnceAndRemembered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Set<String> subscribed = ReflectionHelpers.getField(FirebaseMessaging.getInstance(), "topics");
        NotificationSubscriber subscriber = new NotificationSubscriber();

        subscriber.subscribeToTopic("new_albums", activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the topic here means its reappearance after the second call would show a repeat
        // subscription; the preference flag is what suppresses it.
        assertTrue(subscribed.remove("new_albums"));
        assertTrue(PreferenceUtils.getBoolean("notifications_new_albums", activity));

        subscriber.subscribeToTopic("new_albums", activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(subscribed.contains("new_albums"));
    }
}
