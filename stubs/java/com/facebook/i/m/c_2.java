// Stand-in for Fresco's ImageRequest (scrambled member names as the app calls them).
package com.facebook.i.m;

import android.net.Uri;

public class c_2 {
    private final Uri uri;
    private final BasePostprocessor postprocessor;

    c_2(Uri uri, BasePostprocessor postprocessor) {
        this.uri = uri;
        this.postprocessor = postprocessor;
    }

    /** fromUri */
    public static c_2 a(Uri uri) {
        return uri == null ? null : new c_2(uri, null);
    }

    public Uri getSourceUri() {
        return uri;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }
}
