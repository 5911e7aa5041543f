// Stand-in for Play services' Task: complete when made; listeners run on the main Looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception error;

    /** A completed task: successful with result when error is null, else failed with error. */
    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        MAIN.post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public T getResult() {
        if (error != null) {
            // A plain RuntimeException here, where Play services throws RuntimeExecutionException
            // around the failure.
            throw new RuntimeException(error);
        }
        return result;
    }
}
