/*
 * Subscribes to a Firebase Messaging topic and records success in a preference named
 * "notifications_" plus the topic. A failed subscription leaves the flag unset, so the next call
 * tries again.
 */
package pk.valrivik.android.ui;

import android.app.Activity;

import com.google.firebase.messaging.FirebaseMessaging;

import pk.valrivik.android.utils.PreferenceUtils;

public class NotificationSubscriber {

  // Subscribes once per topic; the preference remembers a successful subscription.
  public void subscribeToTopic(String topic, Activity activity) {
    // The flag is set only after a successful subscription, so calls made while one is still
    // pending each send another request.
    if (!PreferenceUtils.getBoolean("notifications_" + topic, activity)) {
      FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> {
        if (task.isSuccessful()) {
          PreferenceUtils.putBoolean(activity, "notifications_" + topic, true);
        }
      });
    }
  }
}
