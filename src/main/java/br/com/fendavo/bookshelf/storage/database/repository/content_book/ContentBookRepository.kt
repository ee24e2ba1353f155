/*
 * Keeps the ContentBook records that link a book to a content item in Realm, with a nullable Realm
 * field: openRealm or the Realm constructor must come first. While no Realm is held, writes are
 * skipped and queries return empty lists or false. Queries filter on the linked fields book.id and
 * content.id and return detached copies. isContentShared and hasSharedContents use those links to
 * tell whether a downloaded content item belongs to more than one book.
 */
package br.com.fendavo.bookshelf.storage.database.repository.content_book

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase
import io.realm.Realm
import io.realm.RealmList

class ContentBookRepository() : ContentBookSpecification {

    private var realm: Realm? = null

    constructor(realm: Realm) : this() {
        this.realm = realm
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

    override fun add(item: ContentBook) {
        this.realm?.executeTransaction { realm ->
            realm.copyToRealm(item)
        }
    }

    override fun add(items: Iterable<ContentBook>) {
        this.realm?.executeTransaction { realm ->
            realm.copyToRealm(items)
        }
    }

    override fun remove(item: ContentBook) {
    }

    override fun update(item: ContentBook) {
        this.realm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(item)
        }
    }

    override fun update(items: Iterable<ContentBook>) {
        this.realm?.executeTransaction { realm ->
            realm.copyToRealmOrUpdate(items)
        }
    }

    override fun getContentsFromBook(bookId: String): List<ContentBook> {
        return this.realm?.let {
            it.copyFromRealm(it.where(ContentBook::class.java)
                .equalTo("book.id", bookId)
                .findAll())
        } ?: listOf()
    }

    override fun getContentsBook(bookId: String): RealmList<ContentBook> {
        // Wraps the detached copies from getContentsFromBook in a standalone RealmList that
        // belongs to no Realm; an unknown bookId gives an empty list.
        val contentsBook = RealmList<ContentBook>()
        contentsBook.addAll(getContentsFromBook(bookId))
        return contentsBook
    }

    override fun getContentBooks(contentId: String): List<ContentBook> {
        return this.realm?.let {
            it.copyFromRealm(it.where(ContentBook::class.java)
                .equalTo("content.id", contentId)
                .findAll())
        } ?: listOf()
    }

    override fun hasSharedContents(contentBookList: List<ContentBook>): Boolean {
        var shared = false
        contentBookList.forEach {
            // Entries with a null content are skipped. Every entry is checked with one query each,
            // even after a match, and an empty list returns false.
            it.content?.let { content ->
                if (isContentShared(content.id)) {
                    shared = true
                }
            }
        }
        return shared
    }

    override fun isContentShared(contentId: String): Boolean {
        return this.realm?.let {
            // Matches only links whose content is downloadable and has download status SUCCESSFUL
            // or UPDATE. The group keeps the or limited to the two status checks.
            val contentBooks = it.copyFromRealm(it.where(ContentBook::class.java)
                .equalTo("content.id", contentId)
                .equalTo("content.isDownloadable", true)
                .beginGroup()
                .equalTo("content.iDownloadStatus", DownloadStatus.SUCCESSFUL.id)
                .or()
                .equalTo("content.iDownloadStatus", DownloadStatus.UPDATE.id)
                .endGroup()
                .findAll())

            // More than one link means at least two books share a downloaded copy. Content C
            // linked from books A and B gives 2 and true; linked from A alone it gives 1 and
            // false.
            contentBooks != null && contentBooks.size > 1
        } ?: false
    }

    override fun getAllContentBook(): List<ContentBook> {
        return this.realm?.let {
            it.copyFromRealm(it.where(ContentBook::class.java).findAll())
        } ?: listOf()
    }

    override fun remove(content: ContentBook, bookId: String) {
    }
}
