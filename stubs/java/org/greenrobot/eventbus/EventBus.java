// Stand-in for greenrobot EventBus (scrambled member names as the app calls them): one default bus, @Subscribe/@o thread modes.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Sub> subs = new CopyOnWriteArrayList<>();
    private final ExecutorService background = Executors.newSingleThreadExecutor(r -> daemon(r, "EventBus-background"));
    private final ExecutorService async = Executors.newCachedThreadPool(r -> daemon(r, "EventBus-async"));

    EventBus() {
    }

    /** getDefault */
    public static EventBus a() {
        return DEFAULT;
    }

    /** register: every public one-argument method annotated @Subscribe or @o, over the class hierarchy */
    public void b(Object subscriber) {
        List<Sub> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isSystem(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                ThreadMode mode = modeOf(m);
                int mod = m.getModifiers();
                if (mode == null || m.getParameterCount() != 1 || !Modifier.isPublic(mod) || Modifier.isStatic(mod)
                        || Modifier.isAbstract(mod) || m.isBridge() || m.isSynthetic()
                        || !seen.add(m.getName() + ">" + m.getParameterTypes()[0].getName())) {
                    continue;
                }
                found.add(new Sub(subscriber, m, mode));
            }
        }
        if (found.isEmpty()) {
            throw new RuntimeException("Subscriber " + subscriber.getClass()
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        synchronized (this) {
            for (Sub s : subs) {
                if (s.target == subscriber) {
                    throw new RuntimeException("Subscriber " + subscriber.getClass() + " already registered to event "
                            + s.method.getParameterTypes()[0]);
                }
            }
            subs.addAll(found);
        }
    }

    /** unregister */
    public synchronized void c(Object subscriber) {
        boolean any = false;
        for (Sub s : subs) {
            if (s.target == subscriber) {
                s.active = false;
                subs.remove(s);
                any = true;
            }
        }
        if (!any) {
            Log.w("EventBus", "Subscriber to unregister was not registered before: " + subscriber.getClass());
        }
    }

    /** post: to every subscriber whose parameter type the event is an instance of */
    public void a(Object event) {
        boolean main = Looper.myLooper() == Looper.getMainLooper();
        for (Sub s : subs) {
            if (!s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            switch (s.mode) {
                case MAIN:
                    if (main) {
                        s.invoke(event);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> s.invoke(event));
                    }
                    break;
                case BACKGROUND:
                    if (main) {
                        background.execute(() -> s.invoke(event));
                    } else {
                        s.invoke(event);
                    }
                    break;
                case ASYNC:
                    async.execute(() -> s.invoke(event));
                    break;
                default:
                    s.invoke(event);
            }
        }
    }

    private static ThreadMode modeOf(Method m) {
        Subscribe s = m.getAnnotation(Subscribe.class);
        if (s != null) {
            return s.threadMode();
        }
        o alias = m.getAnnotation(o.class);
        return alias != null ? alias.threadMode() : null;
    }

    private static boolean isSystem(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static final class Sub {
        final Object target;
        final Method method;
        final ThreadMode mode;
        volatile boolean active = true;

        Sub(Object target, Method method, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.mode = mode;
            method.setAccessible(true);
        }

        void invoke(Object event) {
            if (!active) {
                return;
            }
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to subscribing class "
                        + target.getClass(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Unexpected exception", e);
            }
        }
    }
}
