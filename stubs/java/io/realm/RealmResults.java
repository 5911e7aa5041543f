// Stand-in for Realm's RealmResults: a snapshot list of a query's matches.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This is a plain snapshot list that can be changed, whereas Realm's RealmResults update live and
 * reject add and remove.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults(Collection<E> items) {
        super(items);
    }
}
