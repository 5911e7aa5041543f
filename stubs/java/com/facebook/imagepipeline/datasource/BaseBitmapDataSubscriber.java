// Stand-in for Fresco's BaseBitmapDataSubscriber.
package com.facebook.imagepipeline.datasource;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

public abstract class BaseBitmapDataSubscriber {
    protected abstract void onNewResultImpl(Bitmap bitmap);

    protected abstract void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource);

    public void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // Unlike Fresco, no finished-result check and no closing of the reference.
        onNewResultImpl(dataSource.getBitmap());
    }

    public void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {
        onFailureImpl(dataSource);
    }
}
