/*
 * Persists Subject objects through a Realm supplied by the caller, running each add, update and
 * remove in its own write transaction; a null Realm turns every call into a no-op.
 */
package br.com.fendavo.bookshelf.storage.database.repository.subject;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject;

import io.realm.Realm;

public class SubjectRepository implements SubjectSpecification {

    Realm realm;

    public SubjectRepository(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void add(Subject item) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(item));
        }
    }

    @Override
    public void add(Iterable<Subject> items) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(items));
        }
    }

    @Override
    public void update(Subject item) {
        if (checkRealmInstance(realm)) {
            // copyToRealmOrUpdate overwrites any stored Subject with the same primary key instead
            // of inserting a duplicate.
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(item));
        }
    }

    @Override
    public void update(Iterable<Subject> items) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(items));
        }
    }

    @Override
    public void remove(Subject item) {
        if (checkRealmInstance(realm)) {
            // deleteFromRealm needs item to be a managed object of this Realm, not an unmanaged
            // copy.
            realm.executeTransaction(realm -> item.deleteFromRealm());
        }
    }

    private boolean checkRealmInstance(Realm realm) {
        return realm != null;
    }

}
