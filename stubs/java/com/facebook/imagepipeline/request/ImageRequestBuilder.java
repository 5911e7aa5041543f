// Stand-in for Fresco's ImageRequestBuilder.
package com.facebook.imagepipeline.request;

import android.net.Uri;

public class ImageRequestBuilder {
    private final Uri uri;
    private BasePostprocessor postprocessor;

    private ImageRequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public static ImageRequestBuilder newBuilderWithResourceId(int resId) {
        return new ImageRequestBuilder(Uri.parse("res:///" + resId));
    }

    public ImageRequestBuilder setPostprocessor(BasePostprocessor postprocessor) {
        this.postprocessor = postprocessor;
        return this;
    }

    /**
     * Unlike Fresco's build(), there is no check here, so a null URI passes.
     */
    public ImageRequest build() {
        return new ImageRequest(uri, postprocessor);
    }
}
