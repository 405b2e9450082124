// Stand-in for io.realm.Realm (Realm Java): one in-memory object store for the process, shared by every
// getDefaultInstance() caller. Stored objects are private copies; queries hand out the stored objects.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Realm DEFAULT = new Realm();
    private final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    private int opened;
    private Thread writer;

    /**
     * Does nothing here, and nothing is written to disk; Realm needs this call before
     * getDefaultInstance and keeps its data in files.
     */
    public static void init(Context context) {
    }

    /**
     * The configuration is ignored, so names, schema versions and migrations have no effect here.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    /** Reference-counted: close() only ends this caller's share. */
    public static Realm getDefaultInstance() {
        // One instance serves all threads here; Realm gives each thread its own instance and
        // throws when it is used on another thread.
        synchronized (DEFAULT) {
            DEFAULT.opened++;
        }
        return DEFAULT;
    }

    public synchronized void close() {
        if (opened > 0) opened--;
    }

    public synchronized boolean isClosed() {
        return opened == 0;
    }

    /** The store has a single version, so it is always current. */
    public void refresh() {
        check();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        check();
        return new RealmQuery<>(this, type);
    }

    /** Writers on other threads wait; nesting on one thread is an error. */
    public synchronized void beginTransaction() {
        check();
        if (writer == Thread.currentThread()) throw new IllegalStateException("The Realm is already in a write transaction");
        while (writer != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new RealmException("Interrupted while waiting for the write transaction");
            }
        }
        writer = Thread.currentThread();
    }

    public synchronized void commitTransaction() {
        inWrite();
        writer = null;
        notifyAll();
    }

    /** On an exception the store goes back to its state before the transaction. */
    public void executeTransaction(Transaction transaction) {
        Map<Class<?>, List<RealmObject>> saved = new HashMap<>();
        synchronized (this) {
            beginTransaction();
            for (Map.Entry<Class<?>, List<RealmObject>> e : store.entrySet()) saved.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            // Only the set of stored objects is restored; field changes made to stored objects
            // stay, while Realm's cancelled transaction undoes them.
            synchronized (this) {
                store.clear();
                store.putAll(saved);
                writer = null;
                notifyAll();
            }
            throw e;
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return put(object, false);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E o : objects) stored.add(put(o, false));
        return stored;
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject o : objects) put(o, false);
    }

    /** Replaces the stored object with the same @PrimaryKey value, or adds it. */
    public void insertOrUpdate(RealmObject object) {
        put(object, true);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E o : objects) copies.add(copy(o));
        return copies;
    }

    public synchronized void deleteAll() {
        inWrite();
        store.clear();
    }

    synchronized void remove(Collection<? extends RealmObject> objects) {
        inWrite();
        for (RealmObject o : objects) {
            List<RealmObject> rows = store.get(o.getClass());
            if (rows != null) rows.removeIf(r -> r == o);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> rows(Class<E> type) {
        List<RealmObject> rows = store.get(type);
        return rows == null ? new ArrayList<E>() : new ArrayList<>((List<E>) rows);
    }

    private synchronized <E extends RealmObject> E put(E object, boolean update) {
        inWrite();
        E c = copy(object);
        List<RealmObject> rows = store.computeIfAbsent(object.getClass(), k -> new ArrayList<>());
        Field key = null;
        for (Class<?> k = object.getClass(); key == null && k != RealmObject.class; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields()) if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
        if (key != null) {
            key.setAccessible(true);
            Object id = RealmQuery.read(key, c);
            for (int i = 0; i < rows.size(); i++) {
                if (!RealmQuery.same(RealmQuery.read(key, rows.get(i)), id)) continue;
                if (!update) throw new RealmException("Primary key value already exists: " + id);
                rows.set(i, c);
                return c;
            }
        }
        rows.add(c);
        return c;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            E c = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> k = object.getClass(); k != RealmObject.class; k = k.getSuperclass())
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object v = f.get(object);
                    // Only Dates get new instances; linked objects and lists stay shared, whereas
                    // Realm's copyFromRealm copies linked objects too.
                    f.set(c, v instanceof Date ? new Date(((Date) v).getTime()) : v);
                }
            return c;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot copy " + object.getClass().getName() + ": " + e);
        }
    }

    private void check() {
        if (isClosed()) throw new IllegalStateException("This Realm instance has already been closed");
    }

    private void inWrite() {
        if (writer != Thread.currentThread()) throw new IllegalStateException("Cannot modify the Realm outside of a write transaction");
    }
}
