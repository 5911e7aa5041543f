// Stand-in for Play services' Task (scrambled member names); com.google.android.gms.tasks.Task extends it.
package d.b.b.c.j;

import android.os.Handler;
import android.os.Looper;

/** A task that is complete when made: listeners run on the main Looper. */
public abstract class i_2<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final T result;
    private final Exception error;

    protected i_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /** addOnCompleteListener */
    public i_2<T> a(d_2<T> listener) {
        MAIN.post(() -> listener.a(this));
        return this;
    }

    /** isSuccessful */
    public boolean e() {
        return error == null;
    }

    /** getResult */
    public T b() {
        if (error != null) {
            throw new RuntimeException(error);
        }
        return result;
    }
}
