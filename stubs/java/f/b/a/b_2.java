// Stand-in for RxAndroid's MainThreadDisposable (scrambled onDispose i(), as the app overrides it).
package f.b.a;

import android.os.Looper;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class b_2 implements f.b.b.b_2 {
    private final AtomicBoolean unsubscribed = new AtomicBoolean();

    @Override public final boolean isDisposed() {
        return unsubscribed.get();
    }

    @Override public final void dispose() {
        if (unsubscribed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                i();
            } else {
                f.b.a.b.b_2.a().scheduleDirect(this::i);
            }
        }
    }

    /** onDispose: runs once, on the main thread */
    protected abstract void i();
}
