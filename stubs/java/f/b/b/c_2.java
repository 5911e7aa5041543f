// Stand-in for RxJava 2's Disposables factory (scrambled names as the app calls them).
package f.b.b;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c_2 {
    private c_2() {
    }

    /** empty: a fresh disposable that only records its disposal */
    public static b_2 b() {
        AtomicBoolean done = new AtomicBoolean();
        return new b_2() {
            @Override public void dispose() {
                done.set(true);
            }

            @Override public boolean isDisposed() {
                return done.get();
            }
        };
    }
}
