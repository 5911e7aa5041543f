// Stand-in for FirebaseMessaging (scrambled member names as the app calls them): remembers topics, nothing is sent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new HashSet<>();

    private FirebaseMessaging() {
    }

    /** getInstance */
    public static FirebaseMessaging c() {
        return INSTANCE;
    }

    /** subscribeToTopic */
    public synchronized Task<Void> b(String topic) {
        topics.add(topic);
        return new Task<>(null, null);
    }
}
