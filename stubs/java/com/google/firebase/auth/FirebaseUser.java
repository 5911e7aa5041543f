// Stand-in for FirebaseUser (real names); one class with the scrambled t.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser extends t {
    FirebaseUser(FirebaseAuth auth, String name) {
        super(auth, name);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        GetTokenResult r = token();
        return new Task<>(r, r == null ? new IllegalStateException("User is signed out") : null);
    }
}
