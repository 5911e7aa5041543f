// Stand-in for Picasso's Transformation.
package com.squareup.picasso;

import android.graphics.Bitmap;

/**
 * Unlike Picasso's Transformation, this stub has no key() method.
 */
public interface Transformation {
    /** Returns the transformed image; the source (possibly cached and shared) is left untouched. */
    Bitmap transform(Bitmap source);
}
