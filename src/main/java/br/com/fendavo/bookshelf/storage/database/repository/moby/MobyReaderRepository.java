/*
 * Stores and reads MobyReader records in a Realm the repository opens itself from the shared
 * database configuration. Callers must call openRealm first; until then, and after closeRealm,
 * writes do nothing and getLastMobyReader returns null. Each write runs in its own transaction.
 */
package br.com.fendavo.bookshelf.storage.database.repository.moby;

import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader;
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase;

import io.realm.Realm;
import io.realm.RealmResults;

public class MobyReaderRepository implements MobyReaderSpecification {

    private Realm realm;

    @Override
    public void add(MobyReader item) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(item));
        }
    }

    @Override
    public void add(Iterable<MobyReader> items) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(items));
        }
    }

    @Override
    public void update(MobyReader item) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(item));
        }
    }

    @Override
    public void update(Iterable<MobyReader> items) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(items));
        }
    }

    @Override
    public void remove(MobyReader item) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> item.deleteFromRealm());
        }
    }

    @Override
    public MobyReader getLastMobyReader() {
        if (checkRealmInstance(realm)) {
            // Unsorted, so the result's own order decides: with three stored readers the third
            // findAll entry is returned; with none, null.
            RealmResults<MobyReader> mobyReader = realm.where(MobyReader.class).findAll();
            if (mobyReader != null && mobyReader.size() > 0)
                return mobyReader.last();
        }
        return null;
    }

    @Override
    public void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
            // Clearing the field lets a later openRealm create a fresh instance.
            realm = null;
        }
    }

    @Override
    public void openRealm() {
        // Realm instances are tied to the calling thread, so later calls must come from the thread
        // that opened it.
        if (realm == null) realm = Realm.getInstance(BookshelfDatabase.getRealmConfig());
    }

    private boolean checkRealmInstance(Realm realm) {
        return realm != null;
    }
}
