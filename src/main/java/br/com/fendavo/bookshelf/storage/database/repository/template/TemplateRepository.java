/*
 * Stores and reads Template records in a Realm it opens itself from the shared database
 * configuration. openRealm must come before any other call, since until then, and after
 * closeRealm, writes are skipped and getLastTemplate returns null. Each write is its own
 * transaction.
 */
package br.com.fendavo.bookshelf.storage.database.repository.template;

import br.com.fendavo.bookshelf.domain.model.distribuidor.Template;
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase;

import io.realm.Realm;
import io.realm.RealmResults;

public class TemplateRepository implements TemplateSpecification {

    private Realm realm;

    @Override
    public void add(Template item) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(item));
        }
    }

    @Override
    public void add(Iterable<Template> items) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealm(items));
        }
    }

    @Override
    public void update(Template item) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(item));
        }
    }

    @Override
    public void update(Iterable<Template> items) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> realm.copyToRealmOrUpdate(items));
        }
    }

    @Override
    public void remove(Template item) {
        if (checkRealmInstance(realm)) {
            realm.executeTransaction(realm -> item.deleteFromRealm());
        }
    }

    @Override
    public Template getLastTemplate() {
        if (checkRealmInstance(realm)) {
            // With no sort applied, the result's own order decides: two stored templates yield the
            // second findAll entry, an empty store yields null.
            RealmResults<Template> templates = realm.where(Template.class).findAll();
            if (templates != null && templates.size() > 0)
                return templates.last();
        }
        return null;
    }

    @Override
    public void closeRealm() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
            // Nulling the field lets openRealm build a new instance later.
            realm = null;
        }
    }

    @Override
    public void openRealm() {
        // A second call while open is ignored; the instance belongs to the calling thread, so use
        // it from that thread only.
        if (realm == null) realm = Realm.getInstance(BookshelfDatabase.getRealmConfig());
    }

    private boolean checkRealmInstance(Realm realm) {
        return realm != null;
    }
}
