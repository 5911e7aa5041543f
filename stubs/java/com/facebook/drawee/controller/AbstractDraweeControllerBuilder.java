// Stand-in for Fresco's AbstractDraweeControllerBuilder.
package com.facebook.drawee.controller;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public abstract class AbstractDraweeControllerBuilder {
    protected ImageRequest imageRequest;

    public void setImageRequest(ImageRequest request) {
        imageRequest = request;
    }

    /** setOldController: nothing is reused here. */
    public void setOldController(PipelineDraweeController oldController) {
    }
}
