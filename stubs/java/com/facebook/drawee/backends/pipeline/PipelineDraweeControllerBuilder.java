// Stand-in for Fresco's PipelineDraweeControllerBuilder.
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;

public class PipelineDraweeControllerBuilder extends AbstractDraweeControllerBuilder {
    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeController build() {
        return new PipelineDraweeController(imageRequest);
    }
}
