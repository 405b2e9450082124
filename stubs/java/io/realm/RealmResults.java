// Stand-in for io.realm.RealmResults (Realm Java): a snapshot list of the stored objects a query matched.
package io.realm;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RealmResults<E extends RealmObject> extends java.util.ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<E> rows) {
        super(rows);
        this.realm = realm;
    }

    /** Keeps the first row for each value of the field, in order. */
    public RealmResults<E> distinct(String field) {
        RealmResults<E> r = new RealmResults<>(realm, java.util.Collections.<E>emptyList());
        Set<Object> seen = new HashSet<>();
        for (E o : this) if (o != null && seen.add(RealmQuery.read(RealmQuery.field(o.getClass(), field), o))) r.add(o);
        return r;
    }

    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        realm.remove(this);
        clear();
        return any;
    }
}
