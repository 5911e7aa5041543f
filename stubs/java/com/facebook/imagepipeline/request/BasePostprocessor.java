// Stand-in for Fresco's BasePostprocessor: turns a decoded bitmap into the one shown.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

/**
 * Fresco's process(Bitmap) is void and edits a copy in place.
 */
public abstract class BasePostprocessor {
    /** Returns a new bitmap; the source (possibly cached and shared) is left untouched. */
    public abstract Bitmap process(Bitmap source);
}
