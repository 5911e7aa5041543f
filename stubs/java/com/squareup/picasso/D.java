// Stand-in for Picasso (scrambled member names as the app calls them); loads through the Fresco stand-in's pipeline.
package com.squareup.picasso;

import android.net.Uri;

public class D {
    private static final D INSTANCE = new D();

    private D() {
    }

    /** get */
    public static D a() {
        return INSTANCE;
    }

    /** load(Uri) */
    public K a(Uri uri) {
        return new K(uri);
    }

    /** load(int resourceId) */
    public K a(int resourceId) {
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        return new K(Uri.parse("res:///" + resourceId));
    }
}
