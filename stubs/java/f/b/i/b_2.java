// Stand-in for RxJava 2's Schedulers (scrambled names as the app calls them): io() on a cached thread pool.
package f.b.i;

import f.b.u;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class b_2 {
    private static final u IO = new Io();

    protected b_2() {
    }

    /** io */
    public static u b() {
        return IO;
    }

    private static final class Io extends u {
        private final AtomicInteger count = new AtomicInteger();
        private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "RxCachedThreadScheduler-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });

        @Override public f.b.b.b_2 scheduleDirect(Runnable run) {
            Future<?> f = pool.submit(() -> {
                try {
                    run.run();
                } catch (Throwable e) {
                    Thread t = Thread.currentThread();
                    t.getUncaughtExceptionHandler().uncaughtException(t, e);
                }
            });
            return new f.b.b.b_2() {
                @Override public void dispose() {
                    f.cancel(true);
                }

                @Override public boolean isDisposed() {
                    return f.isDone();
                }
            };
        }
    }
}
