/*
 * Writes Collection records through a Realm passed in by the caller, wrapping each add, update and
 * delete in its own transaction. Every operation is skipped when that Realm is null.
 */
package br.com.fendavo.bookshelf.storage.database.repository.collection;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Collection;

import io.realm.Realm;

public class CollectionRepository implements CollectionSpecification {

    /**
     * Supplied at construction and never opened or closed here, so the caller owns its lifetime
     * and thread.
     */
    Realm realm;

    public CollectionRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void add(Collection entity) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(entity));
        }
    }

    @Override
    public void add(Iterable<Collection> entities) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(entities));
        }
    }

    @Override
    public void update(Collection entity) {
        if (checkRealmInstance(realm)) {
            // copyToRealmOrUpdate overwrites an object with the same primary key instead of
            // failing as copyToRealm can.
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(entity));
        }
    }

    @Override
    public void update(Iterable<Collection> entities) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(entities));
        }
    }

    @Override
    public void remove(Collection entity) {
        if (checkRealmInstance(realm)) {
            // deleteFromRealm works on a managed object, so the entity must come from this Realm
            // rather than be a detached copy.
            realm.executeTransaction(realm -> entity.deleteFromRealm());
        }
    }

    private boolean checkRealmInstance(Realm realm) {
        return realm != null;
    }

}
