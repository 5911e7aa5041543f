// Stand-in for Realm's RealmQuery.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    /** sort: by the named field's value, nulls first when ascending. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> c = Comparator.comparing(o -> (Comparable) Realm.read(o, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    public RealmResults<E> findAll() {
        // The stub returns a sorted snapshot copy, unlike Realm, whose results are live and follow
        // later writes.
        List<E> items = new ArrayList<>(realm.all(type));
        if (order != null) {
            items.sort(order);
        }
        return new RealmResults<>(items);
    }
}
