package com.brinozo.utilities;

import android.graphics.Bitmap;

import com.facebook.d.e_2;

class BitmapAdapter extends com.facebook.i.f.c_2 {
    final ImageLoader.BitmapListener listener;

    BitmapAdapter(ImageLoader.BitmapListener listener) {
        this.listener = listener;
    }

    /**
     * A null listener is allowed; the bitmap is then dropped.
     */
    @Override
    protected void a(Bitmap bitmap) {
        if (listener != null) {
            listener.onBitmapLoaded(bitmap);
        }
    }

    /**
     * Listeners get null from here, so onBitmapLoaded must handle a null bitmap.
     */
    @Override
    protected void e(e_2<com.facebook.common.h.b_2<com.facebook.i.i.b_2>> dataSource) {
        if (listener != null) {
            listener.onBitmapLoaded(null);
        }
    }
}
