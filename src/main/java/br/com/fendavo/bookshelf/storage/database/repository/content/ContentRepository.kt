/*
 * Stores and reads Content records in a Realm database through one Realm instance held in a
 * nullable field. Pass an open Realm to the constructor or call openRealm first; while the field
 * is null, writes do nothing and reads return an empty list or null. Writes run inside
 * executeTransaction, and reads return detached copies made with copyFromRealm, so callers can
 * keep them after closeRealm.
 */
package br.com.fendavo.bookshelf.storage.database.repository.content

import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase
import io.realm.Realm

class ContentRepository() : ContentSpecification {

    private var realm: Realm? = null

    constructor(realm: Realm) : this() {
        this.realm = realm
    }

    override fun closeRealm() {
        // Setting the field to null after closing lets a later openRealm get a fresh instance
        // instead of keeping the closed one.
        this.realm?.close()
        this.realm = null
    }

    override fun openRealm() {
        if (this.realm == null) {
            this.realm = Realm.getInstance(BookshelfDatabase.getRealmConfig())
        }
    }

    override fun add(item: Content) {
        this.realm?.executeTransaction { realm ->
            realm.copyToRealm(item)
        }
    }

    override fun add(items: Iterable<Content>) {
        this.realm?.executeTransaction { realm ->
            realm.copyToRealm(items)
        }
    }

    override fun remove(item: Content) {
    }

    override fun update(item: Content) {
        // copyToRealmOrUpdate overwrites a stored object that has the same primary key, while
        // copyToRealm in add only inserts.
        this.realm?.executeTransaction {  realm ->
            realm.copyToRealmOrUpdate(item)
        }
    }

    override fun update(items: Iterable<Content>) {
        this.realm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(items)
        }
    }

    override fun getContents(): List<Content> {
        return this.realm?.let {
            it.copyFromRealm(it.where(Content::class.java).findAll())
        } ?: listOf()
    }

    override fun getById(contentId: String): Content? {
        return this.realm?.let {
            val contents: Content ? = it.where(Content::class.java).equalTo("id", contentId).findFirst()
            // This return exits getById with the copy; when findFirst finds no match, or no Realm
            // is held, getById returns null.
            contents?.let { content ->
                return it.copyFromRealm(content)
            }
        }
    }

    override fun remove(content: Content, bookId: String) {
    }
}
