// Stand-in for Fresco's DataSource.
package com.facebook.datasource;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DataSource<T> {
    private final List<Object[]> subscribers = new ArrayList<>();
    private boolean finished;
    private Bitmap bitmap;

    public void subscribe(BaseBitmapDataSubscriber subscriber, Executor executor) {
        synchronized (this) {
            if (!finished) {
                subscribers.add(new Object[]{subscriber, executor});
                return;
            }
        }
        deliver(subscriber, executor);
    }

    /** Called by the pipeline with the decoded image, or null on failure. */
    public void finish(Bitmap result) {
        List<Object[]> pending;
        synchronized (this) {
            bitmap = result;
            finished = true;
            pending = new ArrayList<>(subscribers);
            subscribers.clear();
        }
        for (Object[] s : pending) {
            deliver((BaseBitmapDataSubscriber) s[0], (Executor) s[1]);
        }
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(BaseBitmapDataSubscriber subscriber, Executor executor) {
        executor.execute(() -> {
            if (bitmap != null) {
                subscriber.onNewResult((DataSource) this);
            } else {
                subscriber.onFailure((DataSource) this);
            }
        });
    }
}
