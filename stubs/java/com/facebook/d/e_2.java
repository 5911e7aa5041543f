// Stand-in for Fresco's DataSource (scrambled member names as the app calls them).
package com.facebook.d;

import android.graphics.Bitmap;

import com.facebook.i.f.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class e_2<T> {
    private final List<Object[]> subscribers = new ArrayList<>();
    private boolean finished;
    private Bitmap bitmap;

    /** subscribe */
    public void a(c_2 subscriber, Executor executor) {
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
            deliver((c_2) s[0], (Executor) s[1]);
        }
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(c_2 subscriber, Executor executor) {
        executor.execute(() -> {
            if (bitmap != null) {
                subscriber.onNewResult((e_2) this);
            } else {
                subscriber.onFailure((e_2) this);
            }
        });
    }
}
