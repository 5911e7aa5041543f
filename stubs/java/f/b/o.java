// Stand-in for RxJava 2's Observable (scrambled class name, real member names as the app calls them).
package f.b;

import f.b.d.f_2;
import f.b.d.g_2;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class o<T> {
    protected abstract void subscribeActual(v<? super T> observer);

    public final void subscribe(v<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        subscribeActual(observer);
    }

    public final Disposable subscribe(f_2<? super T> onNext) {
        return subscribe(onNext, e -> uncaught(new RuntimeException(
                "The exception was not handled due to missing onError handler in the subscribe() method call.", e)));
    }

    public final Disposable subscribe(f_2<? super T> onNext, f_2<? super Throwable> onError) {
        return subscribe(onNext, onError, null, null);
    }

    public final Disposable subscribe(f_2<? super T> onNext, f_2<? super Throwable> onError,
                                      f.b.d.a_2 onComplete, f_2<? super Disposable> onSubscribe) {
        Lambda<T> observer = new Lambda<>(onNext, onError, onComplete, onSubscribe);
        subscribe(observer);
        return observer;
    }

    public final <R> o<R> map(g_2<? super T, ? extends R> mapper) {
        return new o<R>() {
            @Override protected void subscribeActual(v<? super R> observer) {
                o.this.subscribe(new Stage<T, R>(observer) {
                    @Override public void onNext(T t) {
                        if (done) {
                            return;
                        }
                        R r;
                        try {
                            r = mapper.apply(t);
                            if (r == null) {
                                throw new NullPointerException("The mapper function returned a null value.");
                            }
                        } catch (Throwable e) {
                            cut();
                            onError(e);
                            return;
                        }
                        down.onNext(r);
                    }
                });
            }
        };
    }

    /** Resubscribes after an error, at most times times. */
    public final o<T> retry(long times) {
        if (times < 0) {
            throw new IllegalArgumentException("times >= 0 required but it was " + times);
        }
        return new o<T>() {
            @Override protected void subscribeActual(v<? super T> observer) {
                Ref seq = new Ref();
                observer.onSubscribe(seq);
                new Retry<>(o.this, observer, seq, times).next();
            }
        };
    }

    /** Fails with a TimeoutException when no item or end comes within the time, counted from subscription and from each item. */
    public final o<T> timeout(long time, TimeUnit unit) {
        return new o<T>() {
            @Override protected void subscribeActual(v<? super T> observer) {
                Timeout<T> t = new Timeout<>(observer, time, unit);
                observer.onSubscribe(t);
                t.arm(0);
                o.this.subscribe(t);
            }
        };
    }

    /** Passes an item, then drops those that come within the window after it. */
    public final o<T> throttleFirst(long window, TimeUnit unit) {
        long w = unit.toNanos(window);
        return new o<T>() {
            @Override protected void subscribeActual(v<? super T> observer) {
                o.this.subscribe(new Stage<T, T>(observer) {
                    private boolean gate;
                    private long until;

                    @Override public void onNext(T t) {
                        long now = System.nanoTime();
                        if (!done && (!gate || now - until >= 0)) {
                            gate = true;
                            until = now + w;
                            down.onNext(t);
                        }
                    }
                });
            }
        };
    }

    /** Subscribes upstream (so the source does its work) on the scheduler. */
    public final o<T> subscribeOn(u scheduler) {
        return new o<T>() {
            @Override protected void subscribeActual(v<? super T> observer) {
                Ref task = new Ref();
                Stage<T, T> parent = new Stage<T, T>(observer) {
                    @Override public void onSubscribe(f.b.b.b_2 d) {
                        replace(d);
                    }

                    @Override public void onNext(T t) {
                        down.onNext(t);
                    }

                    @Override public void dispose() {
                        cut();
                        task.dispose();
                    }
                };
                observer.onSubscribe(parent);
                task.replace(scheduler.scheduleDirect(() -> o.this.subscribe(parent)));
            }
        };
    }

    /** Delivers items, error and end in order on the scheduler. */
    public final o<T> observeOn(u scheduler) {
        return new o<T>() {
            @Override protected void subscribeActual(v<? super T> observer) {
                o.this.subscribe(new ObserveOn<>(observer, scheduler));
            }
        };
    }

    static void uncaught(Throwable e) {
        Thread t = Thread.currentThread();
        t.getUncaughtExceptionHandler().uncaughtException(t, e);
    }

    static final f.b.b.b_2 GONE = f.b.b.c_2.b();

    /** A replaceable upstream disposable; disposing it disposes what it holds and all that it is given later. */
    static class Ref extends AtomicReference<f.b.b.b_2> implements Disposable {
        boolean replace(f.b.b.b_2 d) {
            for (;;) {
                f.b.b.b_2 cur = get();
                if (cur == GONE) {
                    if (d != null) {
                        d.dispose();
                    }
                    return false;
                }
                if (compareAndSet(cur, d)) {
                    return true;
                }
            }
        }

        final void cut() {
            f.b.b.b_2 cur = getAndSet(GONE);
            if (cur != null && cur != GONE) {
                cur.dispose();
            }
        }

        @Override public void dispose() {
            cut();
        }

        @Override public boolean isDisposed() {
            return get() == GONE;
        }
    }

    /** An operator's observer: passes disposal upstream and terminal events downstream once. */
    abstract static class Stage<T, R> extends Ref implements v<T> {
        final v<? super R> down;
        boolean done;

        Stage(v<? super R> down) {
            this.down = down;
        }

        @Override public void onSubscribe(f.b.b.b_2 d) {
            if (replace(d)) {
                down.onSubscribe(this);
            }
        }

        @Override public void onError(Throwable e) {
            if (!done) {
                done = true;
                down.onError(e);
            }
        }

        @Override public void onComplete() {
            if (!done) {
                done = true;
                down.onComplete();
            }
        }
    }

    static final class Lambda<T> extends Ref implements v<T> {
        private final f_2<? super T> next;
        private final f_2<? super Throwable> error;
        private final f.b.d.a_2 complete;
        private final f_2<? super Disposable> start;

        Lambda(f_2<? super T> next, f_2<? super Throwable> error, f.b.d.a_2 complete, f_2<? super Disposable> start) {
            this.next = next;
            this.error = error;
            this.complete = complete;
            this.start = start;
        }

        @Override public void onSubscribe(f.b.b.b_2 d) {
            replace(d);
            if (start != null) {
                try {
                    start.accept(this);
                } catch (Throwable e) {
                    d.dispose();
                    onError(e);
                }
            }
        }

        @Override public void onNext(T t) {
            if (isDisposed()) {
                return;
            }
            try {
                next.accept(t);
            } catch (Throwable e) {
                f.b.b.b_2 up = get();
                if (up != null) {
                    up.dispose();
                }
                onError(e);
            }
        }

        @Override public void onError(Throwable e) {
            if (isDisposed()) {
                return;
            }
            lazySet(GONE);
            try {
                error.accept(e);
            } catch (Throwable x) {
                uncaught(x);
            }
        }

        @Override public void onComplete() {
            if (isDisposed()) {
                return;
            }
            lazySet(GONE);
            if (complete != null) {
                try {
                    complete.run();
                } catch (Throwable x) {
                    uncaught(x);
                }
            }
        }
    }

    static final class Retry<T> extends AtomicInteger implements v<T> {
        private final o<T> source;
        private final v<? super T> down;
        private final Ref seq;
        private long remaining;

        Retry(o<T> source, v<? super T> down, Ref seq, long remaining) {
            this.source = source;
            this.down = down;
            this.seq = seq;
            this.remaining = remaining;
        }

        @Override public void onSubscribe(f.b.b.b_2 d) {
            seq.replace(d);
        }

        @Override public void onNext(T t) {
            down.onNext(t);
        }

        @Override public void onError(Throwable e) {
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r == 0) {
                down.onError(e);
            } else {
                next();
            }
        }

        @Override public void onComplete() {
            down.onComplete();
        }

        void next() {
            if (getAndIncrement() == 0) {
                int missed = 1;
                do {
                    if (seq.isDisposed()) {
                        return;
                    }
                    source.subscribe(this);
                    missed = addAndGet(-missed);
                } while (missed != 0);
            }
        }
    }

    private static final class Timer {
        static final ScheduledExecutorService EXEC = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "RxComputationThreadPool-1");
            t.setDaemon(true);
            return t;
        });
    }

    static final class Timeout<T> extends AtomicLong implements v<T>, Disposable {
        private final v<? super T> down;
        private final long time;
        private final TimeUnit unit;
        private final Ref up = new Ref();
        private final Ref timer = new Ref();

        Timeout(v<? super T> down, long time, TimeUnit unit) {
            this.down = down;
            this.time = time;
            this.unit = unit;
        }

        void arm(long idx) {
            f.b.b.b_2 old = timer.get();
            if (old != null && old != GONE) {
                old.dispose();
            }
            ScheduledFuture<?> f = Timer.EXEC.schedule(() -> fire(idx), time, unit);
            timer.replace(new f.b.b.b_2() {
                @Override public void dispose() {
                    f.cancel(false);
                }

                @Override public boolean isDisposed() {
                    return f.isDone();
                }
            });
        }

        private void fire(long idx) {
            if (compareAndSet(idx, Long.MAX_VALUE)) {
                up.dispose();
                down.onError(new TimeoutException("The source did not signal an event for " + time + " "
                        + unit.toString().toLowerCase() + " and has been terminated."));
            }
        }

        @Override public void onSubscribe(f.b.b.b_2 d) {
            up.replace(d);
        }

        @Override public void onNext(T t) {
            long idx = get();
            if (idx == Long.MAX_VALUE || !compareAndSet(idx, idx + 1)) {
                return;
            }
            timer.get().dispose();
            down.onNext(t);
            arm(idx + 1);
        }

        @Override public void onError(Throwable e) {
            if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
                timer.dispose();
                down.onError(e);
            }
        }

        @Override public void onComplete() {
            if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
                timer.dispose();
                down.onComplete();
            }
        }

        @Override public void dispose() {
            up.dispose();
            timer.dispose();
        }

        @Override public boolean isDisposed() {
            return up.isDisposed();
        }
    }

    static final class ObserveOn<T> extends Ref implements v<T>, Runnable {
        private final v<? super T> down;
        private final u scheduler;
        private final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();
        private final AtomicInteger wip = new AtomicInteger();
        private volatile boolean done;
        private volatile boolean cancelled;
        private Throwable error;

        ObserveOn(v<? super T> down, u scheduler) {
            this.down = down;
            this.scheduler = scheduler;
        }

        @Override public void onSubscribe(f.b.b.b_2 d) {
            if (replace(d)) {
                down.onSubscribe(this);
            }
        }

        @Override public void onNext(T t) {
            if (done) {
                return;
            }
            if (t == null) {
                cut();
                onError(new NullPointerException(
                        "onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
                return;
            }
            queue.offer(t);
            schedule();
        }

        @Override public void onError(Throwable e) {
            if (!done) {
                error = e;
                done = true;
                schedule();
            }
        }

        @Override public void onComplete() {
            if (!done) {
                done = true;
                schedule();
            }
        }

        private void schedule() {
            if (wip.getAndIncrement() == 0) {
                scheduler.scheduleDirect(this);
            }
        }

        @Override public void run() {
            int missed = 1;
            for (;;) {
                for (;;) {
                    if (cancelled) {
                        queue.clear();
                        return;
                    }
                    boolean d = done;
                    T t = queue.poll();
                    if (t == null) {
                        if (d) {
                            cancelled = true;
                            if (error != null) {
                                down.onError(error);
                            } else {
                                down.onComplete();
                            }
                            return;
                        }
                        break;
                    }
                    down.onNext(t);
                }
                missed = wip.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        @Override public void dispose() {
            if (!cancelled) {
                cancelled = true;
                cut();
                if (wip.getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override public boolean isDisposed() {
            return cancelled;
        }
    }
}
