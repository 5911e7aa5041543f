// Stand-in for GetTokenResult under its scrambled name (scrambled members); GetTokenResult extends it.
package com.google.firebase.auth;

public abstract class v {
    private final String token;

    v(String token) {
        this.token = token;
    }

    /** getToken */
    public String c() {
        return token;
    }
}
