/*
 * Bridges a Fresco bitmap subscription to an ImageLoader.BitmapListener, turning a decoded bitmap
 * into a callback with that bitmap and a failure into a callback with null.
 */
package com.brinozo.utilities;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

class BitmapAdapter extends BaseBitmapDataSubscriber {
    final ImageLoader.BitmapListener listener;

    BitmapAdapter(ImageLoader.BitmapListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        if (listener != null) {
            listener.onBitmapLoaded(bitmap);
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (listener != null) {
            // A failure is reported as a null bitmap, so listeners must handle null.
            listener.onBitmapLoaded(null);
        }
    }
}
