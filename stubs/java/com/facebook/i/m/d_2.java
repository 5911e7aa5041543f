// Stand-in for Fresco's ImageRequestBuilder (scrambled member names as the app calls them).
package com.facebook.i.m;

import android.net.Uri;

public class d_2 {
    private final Uri uri;
    private BasePostprocessor postprocessor;

    private d_2(Uri uri) {
        this.uri = uri;
    }

    /** newBuilderWithSource */
    public static d_2 a(Uri uri) {
        return new d_2(uri);
    }

    /** newBuilderWithResourceId */
    public static d_2 a(int resId) {
        return new d_2(Uri.parse("res:///" + resId));
    }

    /** setPostprocessor */
    public d_2 a(BasePostprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    /** build */
    public c_2 a() {
        return new c_2(uri, postprocessor);
    }
}
