// Stand-in for Fresco, the entry class (scrambled member names as the app calls them).
package com.facebook.g.a.a;

import android.content.Context;

import com.facebook.i.core.ImagePipeline;

public final class b_2 {
    private static ImagePipeline pipeline;

    private b_2() {
    }

    /** initialize */
    public static synchronized void a(Context context) {
        if (pipeline == null) {
            pipeline = new ImagePipeline(context);
        }
    }

    public static synchronized boolean hasBeenInitialized() {
        return pipeline != null;
    }

    /** getImagePipeline */
    public static synchronized ImagePipeline a() {
        if (pipeline == null) {
            throw new NullPointerException("ImagePipelineFactory was not initialized!");
        }
        return pipeline;
    }

    /** newDraweeControllerBuilder */
    public static f_2 c() {
        return new f_2();
    }
}
