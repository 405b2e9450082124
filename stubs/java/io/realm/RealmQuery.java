// Stand-in for io.realm.RealmQuery (Realm Java): filters the stored objects of one class by field name (reflection).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private interface Test { boolean ok(Object o); }

    private final Realm realm;
    private final Class<E> type;
    private final List<Test> tests = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String field, Integer value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Long value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, String value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return eq(field, value); }
    public RealmQuery<E> equalTo(String field, Date value) { return eq(field, value); }
    public RealmQuery<E> between(String field, Date from, Date to) { return range(field, from, to); }
    public RealmQuery<E> between(String field, long from, long to) { return range(field, from, to); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return range(field, null, value); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return range(field, value, null); }

    private RealmQuery<E> eq(String name, final Object value) {
        final Field f = field(type, name);
        tests.add(o -> same(read(f, o), value));
        return this;
    }

    /** Inclusive range; a null bound is open. Null field values never match. */
    private RealmQuery<E> range(String name, final Object from, final Object to) {
        final Field f = field(type, name);
        tests.add(o -> {
            Object v = read(f, o);
            return v != null && (from == null || cmp(v, from) >= 0) && (to == null || cmp(v, to) <= 0);
        });
        return this;
    }

    /**
     * Each call returns a plain list filled once with the objects that pass every test, unlike
     * Realm, whose results update live as the stored data changes.
     */
    public RealmResults<E> findAll() {
        List<E> rows = realm.rows(type);
        rows.removeIf(o -> { for (Test t : tests) if (!t.ok(o)) return true; return false; });
        return new RealmResults<>(realm, rows);
    }

    /** Results are complete on return; callers read them at once. */
    public RealmResults<E> findAllAsync() { return findAll(); }

    /** Ascending, nulls first, stable. */
    public RealmResults<E> findAllSorted(String name) {
        final Field f = field(type, name);
        RealmResults<E> r = findAll();
        r.sort((a, b) -> {
            Object x = read(f, a), y = read(f, b);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : cmp(x, y);
        });
        return r;
    }

    public E findFirst() {
        RealmResults<E> r = findAll();
        return r.isEmpty() ? null : r.get(0);
    }

    /** Long for whole-number fields, Double otherwise; nulls are skipped. */
    public Number sum(String name) {
        Field f = field(type, name);
        boolean real = f.getType() == Double.class || f.getType() == Float.class || f.getType() == double.class || f.getType() == float.class;
        double d = 0;
        long l = 0;
        for (E o : findAll()) {
            // A field that is not numeric fails here with a ClassCastException once a non-null
            // value is read, unlike Realm, which rejects such a field with an
            // IllegalArgumentException.
            Number n = (Number) read(f, o);
            if (n != null) { d += n.doubleValue(); l += n.longValue(); }
        }
        return real ? (Number) d : (Number) l;
    }

    static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != RealmObject.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + c.getSimpleName());
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Numbers compare by value whatever their boxed types (a Long field matches an Integer). */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return a instanceof Number && b instanceof Number ? cmp(a, b) == 0 : a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int cmp(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            boolean real = a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
            return real ? Double.compare(x.doubleValue(), y.doubleValue()) : Long.compare(x.longValue(), y.longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
