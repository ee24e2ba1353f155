/*
 * Contract for ContentBook links. Repository<ContentBook> supplies the add, update and
 * remove(item) overloads, and this interface adds the Realm lifecycle, lookups by book id or
 * content id, a full listing, and the shared-content checks.
 */
package br.com.fendavo.bookshelf.storage.database.repository.content_book

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.storage.database.repository.Repository
import io.realm.RealmList

interface ContentBookSpecification : Repository<ContentBook> {
    fun closeRealm()
    fun openRealm()
    fun remove(content: ContentBook, bookId: String)
    fun getContentsFromBook(bookId: String): List<ContentBook>
    fun getContentsBook(bookId: String): RealmList<ContentBook>
    fun isContentShared(contentId: String): Boolean
    fun hasSharedContents(contentBookList: List<ContentBook>): Boolean
    fun getAllContentBook(): List<ContentBook>
    fun getContentBooks(contentId: String): List<ContentBook>
}
