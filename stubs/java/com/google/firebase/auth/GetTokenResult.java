// Stand-in for GetTokenResult (real names); one class with the scrambled v.
package com.google.firebase.auth;

public class GetTokenResult extends v {
    GetTokenResult(String token) {
        super(token);
    }

    public String getToken() {
        return c();
    }
}
