// Stand-in for Realm: an in-memory object store, per class, for the process.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {
    /**
     * Objects are kept only in memory for the process, unlike Realm, which persists them to disk.
     */
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static boolean initialized;
    private boolean closed;
    private boolean inTransaction;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // This returns a fresh instance on every call, with no caching or thread check, unlike
        // Realm's per-thread, reference-counted instances.
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        check();
        return new RealmQuery<>(this, clazz);
    }

    /** copyFromRealm: detached copies. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        check();
        List<E> copies = new ArrayList<>();
        for (E o : objects) {
            copies.add(copy(o));
        }
        return copies;
    }

    public void beginTransaction() {
        check();
        inTransaction = true;
    }

    public void commitTransaction() {
        check();
        inTransaction = false;
    }

    /** Stores a copy of the object (no model here declares a primary key, so nothing is replaced). */
    public void insertOrUpdate(RealmObject object) {
        check();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        synchronized (STORE) {
            STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(copy(object));
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> all(Class<E> type) {
        check();
        synchronized (STORE) {
            // The list is new, but it holds the stored objects themselves, so setting a field on a
            // query result changes the store without a transaction, where Realm would throw.
            return new ArrayList<>((List<E>) STORE.getOrDefault(type, new ArrayList<>()));
        }
    }

    private void check() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    static Object read(Object o, String fieldName) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E o) {
        try {
            Constructor<?> ctor = o.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E copy = (E) ctor.newInstance();
            for (Class<?> c = o.getClass(); c != RealmObject.class && c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(o));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
