/*
 * Extends Repository<Content>, which supplies the add, update and remove(item) overloads, with
 * Realm open and close calls and lookups by id or for every Content.
 */
package br.com.fendavo.bookshelf.storage.database.repository.content

import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.storage.database.repository.Repository

interface ContentSpecification : Repository<Content> {
    fun closeRealm()
    fun openRealm()
    fun remove(content: Content, bookId: String)
    fun getById(contentId: String): Content?
    fun getContents(): List<Content>
}
