// Stand-in for Play services' Task under its real names; one class with the scrambled d.b.b.c.j.i_2.
package com.google.android.gms.tasks;

import d.b.b.c.j.i_2;

public class Task<T> extends i_2<T> {
    /** A completed task: successful with result when error is null, else failed with error. */
    public Task(T result, Exception error) {
        super(result, error);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        a(task -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return e();
    }

    public T getResult() {
        return b();
    }
}
