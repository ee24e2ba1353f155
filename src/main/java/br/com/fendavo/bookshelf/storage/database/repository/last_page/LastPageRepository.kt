/*
 * Saves and reads MobyBookLastPage records in Realm and looks them up by id. It needs a Realm
 * passed to the constructor or obtained through openRealm. Writes run inside transactions and are
 * skipped when no Realm is held, and getById returns a detached copy or null.
 */
package br.com.fendavo.bookshelf.storage.database.repository.last_page

import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyBookLastPage
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase
import io.realm.Realm

class LastPageRepository() : LastPageSpecification {

    private var realm: Realm? = null

    constructor(newRealmInstance: Realm) : this() {
        realm = newRealmInstance
    }

    override fun add(item: MobyBookLastPage) {
        // The lambda's realm parameter shadows the field and is the instance that runs the
        // transaction.
        realm?.executeTransaction { realm ->
            realm.copyToRealm(item)
        }
    }

    override fun add(items: Iterable<MobyBookLastPage>) {
        realm?.executeTransaction { realm ->
            realm.copyToRealm(items)
        }
    }

    override fun remove(item: MobyBookLastPage) {

    }

    override fun update(item: MobyBookLastPage) {
        realm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(item)
        }
    }

    override fun update(items: Iterable<MobyBookLastPage>) {
        realm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(items)
        }
    }

    override fun closeRealm() {
        this.realm?.close()
        this.realm = null
    }

    override fun openRealm() {
        if (this.realm == null) {
            this.realm = Realm.getInstance(BookshelfDatabase.getRealmConfig())
        }
    }

    override fun getById(id: String): MobyBookLastPage? {
        return realm?.let { realm ->
            val page = realm.where(MobyBookLastPage::class.java)
                .equalTo("id", id)
                .findFirst()

            page?.let {
                // This return exits getById directly; when there is no match or no Realm, getById
                // returns null.
                return realm.copyFromRealm(page)
            }
        }
    }
}
