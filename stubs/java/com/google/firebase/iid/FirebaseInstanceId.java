// Stand-in for FirebaseInstanceId: random id and token kept per install.
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final SharedPreferences prefs;

    private FirebaseInstanceId(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext()
                    .getSharedPreferences("firebase_iid", 0));
        }
        return instance;
    }

    public String getId() {
        return value("id");
    }

    public String getToken() {
        return value("token");
    }

    private synchronized String value(String key) {
        String v = prefs.getString(key, null);
        if (v == null) {
            // Made locally in this stub; Firebase gets its token from its servers, and getToken
            // there can return null until one is ready.
            v = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, v).apply();
        }
        return v;
    }
}
