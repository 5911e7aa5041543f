// Stand-in for Fresco's ImageRequest.
package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Keeps only URI and postprocessor, unlike Fresco's many request options.
 */
public class ImageRequest {
    private final Uri uri;
    private final BasePostprocessor postprocessor;

    ImageRequest(Uri uri, BasePostprocessor postprocessor) {
        this.uri = uri;
        this.postprocessor = postprocessor;
    }

    public static ImageRequest fromUri(Uri uri) {
        return uri == null ? null : new ImageRequest(uri, null);
    }

    public Uri getSourceUri() {
        return uri;
    }

    public BasePostprocessor getPostprocessor() {
        return postprocessor;
    }
}
