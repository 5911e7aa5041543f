// Stand-in for Picasso; loads through the Fresco stand-in's pipeline.
package com.squareup.picasso;

import android.net.Uri;

public class Picasso {
    private static final Picasso INSTANCE = new Picasso();

    private Picasso() {
    }

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(uri);
    }

    public RequestCreator load(int resourceId) {
        if (resourceId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        return new RequestCreator(Uri.parse("res:///" + resourceId));
    }
}
