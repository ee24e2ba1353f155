// Stand-in for Realm's io.realm.RealmObject: base of stored model classes; remembers the in-memory
// store that manages it (transient, so Gson and the store's copies skip it).
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm.Store realm$store;

    public final void deleteFromRealm() {
        if (realm$store == null) throw new IllegalStateException("Object not managed by Realm");
        realm$store.delete(this);
    }
}
