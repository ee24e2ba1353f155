/*
 * Persists Grade objects through a Realm handed in at construction, wrapping each add, update and
 * remove in its own write transaction. When that Realm is null every operation silently does
 * nothing.
 */
package br.com.fendavo.bookshelf.storage.database.repository.grade;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade;

import io.realm.Realm;

public class GradeRepository implements GradeSpecification {

    Realm realm;


    public GradeRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void add(Grade item) {
        if (checkRealmInstance(realm)) {
            // The lambda's realm is the same instance passed back by executeTransaction;
            // copyToRealm inserts a new managed copy.
            realm.executeTransaction(realm -> realm.copyToRealm(item));
        }
    }

    @Override
    public void add(Iterable<Grade> items) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(items));
        }
    }

    @Override
    public void update(Grade item) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(item));
        }
    }

    @Override
    public void update(Iterable<Grade> items) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(items));
        }
    }

    @Override
    public void remove(Grade item) {
        if (checkRealmInstance(realm)) {
            // item must already be managed by this Realm for deleteFromRealm to work.
            realm.executeTransaction(realm -> item.deleteFromRealm());
        }
    }

    private boolean checkRealmInstance(Realm realm) {
        return realm != null;
    }

}
