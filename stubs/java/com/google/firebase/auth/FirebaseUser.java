// Stand-in for FirebaseUser: a signed-in user, named.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    final FirebaseAuth auth;
    final String name;

    FirebaseUser(FirebaseAuth auth, String name) {
        this.auth = auth;
        this.name = name;
    }

    /** The token is the user's name; fails once this user is no longer signed in. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored here; Firebase uses it to fetch a fresh token from its servers.
        GetTokenResult r = token();
        return new Task<>(r, r == null ? new IllegalStateException("User is signed out") : null);
    }

    GetTokenResult token() {
        FirebaseUser current = auth.getCurrentUser();
        return current != null && current.name.equals(name) ? new GetTokenResult(name) : null;
    }
}
