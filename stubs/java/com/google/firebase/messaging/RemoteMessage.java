// Stand-in for RemoteMessage, built from an intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    /** Keys "gcm.notification.*" form the notification part, other String extras the data (minus "google."/"gcm." keys). */
    public RemoteMessage(Bundle extras) {
        boolean hasNotification = false;
        if (extras != null) {
            for (String key : extras.keySet()) {
                String value = extras.getString(key);
                if (key.startsWith(NOTIFICATION_PREFIX)) {
                    hasNotification = true;
                } else if (value != null && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("collapse_key") && !key.equals("message_type")) {
                    data.put(key, value);
                }
            }
        }
        // Only the body is kept in this stub; Firebase's Notification also has the title, icon and
        // other fields.
        notification = hasNotification ? new Notification(extras.getString(NOTIFICATION_PREFIX + "body")) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
