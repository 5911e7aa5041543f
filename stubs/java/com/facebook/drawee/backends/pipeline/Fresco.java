// Stand-in for Fresco, the entry class.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

public final class Fresco {
    private static ImagePipeline pipeline;

    private Fresco() {
    }

    public static synchronized void initialize(Context context) {
        if (pipeline == null) {
            pipeline = new ImagePipeline(context);
        }
    }

    public static synchronized boolean hasBeenInitialized() {
        return pipeline != null;
    }

    public static synchronized ImagePipeline getImagePipeline() {
        if (pipeline == null) {
            throw new NullPointerException("ImagePipelineFactory was not initialized!");
        }
        return pipeline;
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
