// Stand-in for Fresco's PipelineDraweeController: the image request a drawee view shows.
package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController {
    private final ImageRequest request;

    public PipelineDraweeController(ImageRequest request) {
        this.request = request;
    }

    public ImageRequest getImageRequest() {
        return request;
    }
}
