package pk.valrivik.android.ui;

import android.app.Activity;

import com.google.firebase.messaging.FirebaseMessaging;

import pk.valrivik.android.utils.PreferenceUtils;

public class NotificationSubscriber {

  // Subscribes once per topic; the preference remembers a successful subscription.
  public void subscribeToTopic(String topic, Activity activity) {
    if (!PreferenceUtils.getBoolean("notifications_" + topic, activity)) {
      FirebaseMessaging.c().b(topic).a((d.b.b.c.j.d_2<Void>) task -> {
        if (task.e()) {
          PreferenceUtils.putBoolean(activity, "notifications_" + topic, true);
        }
      });
    }
  }
}
