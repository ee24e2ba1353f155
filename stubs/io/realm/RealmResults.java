// Stand-in for Realm's io.realm.RealmResults: the rows a query of the in-memory store matched.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed list, whereas Realm's results follow later writes to the store.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        super(rows);
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clazz, this);
    }

    public E last() {
        return get(size() - 1);
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        for (E e : this) realm.store.delete(e);
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
