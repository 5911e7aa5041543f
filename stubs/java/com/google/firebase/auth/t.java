// Stand-in for FirebaseUser under its scrambled name (scrambled members); FirebaseUser extends it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import d.b.b.c.j.i_2;

public abstract class t {
    final FirebaseAuth auth;
    final String name;

    t(FirebaseAuth auth, String name) {
        this.auth = auth;
        this.name = name;
    }

    /** getIdToken: the token is the user's name; fails once this user is no longer signed in. */
    public i_2<v> a(boolean forceRefresh) {
        GetTokenResult r = token();
        return new Task<>(r, r == null ? new IllegalStateException("User is signed out") : null);
    }

    GetTokenResult token() {
        FirebaseUser current = auth.getCurrentUser();
        return current != null && current.name.equals(name) ? new GetTokenResult(name) : null;
    }
}
