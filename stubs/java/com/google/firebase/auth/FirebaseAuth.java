// Stand-in for FirebaseAuth: the signed-in user's name, kept in preferences.
package com.google.firebase.auth;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static final String KEY_USER = "user";
    private static FirebaseAuth instance;
    private final FirebaseApp app;
    private final SharedPreferences prefs;
    private FirebaseUser user;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        this.prefs = app.getApplicationContext().getSharedPreferences("firebase_auth", 0);
        String name = prefs.getString(KEY_USER, null);
        user = name == null ? null : new FirebaseUser(this, name);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance()) {
            instance = new FirebaseAuth(FirebaseApp.getInstance());
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return user;
    }

    /**
     * Signs in (replacing any current user) under the given name, which becomes the user's ID token.
     * The name is trimmed and must be non-empty printable ASCII, as it travels in an HTTP header.
     */
    public synchronized FirebaseUser signInWithName(String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty() || !n.chars().allMatch(c -> c >= 0x20 && c < 0x7f)) {
            throw new IllegalArgumentException("User name must be non-empty printable ASCII");
        }
        // Synchronous in this stub; Firebase's sign-in methods return a Task that completes later.
        user = new FirebaseUser(this, n);
        prefs.edit().putString(KEY_USER, n).apply();
        return user;
    }

    public synchronized void signOut() {
        user = null;
        prefs.edit().remove(KEY_USER).apply();
    }
}
