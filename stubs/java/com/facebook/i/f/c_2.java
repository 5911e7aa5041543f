// Stand-in for Fresco's BaseBitmapDataSubscriber (scrambled member names as the app calls them).
package com.facebook.i.f;

import android.graphics.Bitmap;

import com.facebook.d.e_2;

public abstract class c_2 {
    /** onNewResultImpl */
    protected abstract void a(Bitmap bitmap);

    /** onFailureImpl */
    protected abstract void e(e_2<com.facebook.common.h.b_2<com.facebook.i.i.b_2>> dataSource);

    public void onNewResult(e_2<com.facebook.common.h.b_2<com.facebook.i.i.b_2>> dataSource) {
        a(dataSource.getBitmap());
    }

    public void onFailure(e_2<com.facebook.common.h.b_2<com.facebook.i.i.b_2>> dataSource) {
        e(dataSource);
    }
}
