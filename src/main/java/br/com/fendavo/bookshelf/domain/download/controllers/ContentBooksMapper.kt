/*
 * Merges the content books received from the API with every content book stored in Realm,
 * returning the RealmList built by ContentBook.CREATOR.updateContentBook.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.storage.database.repository.content_book.ContentBookRepository

import io.realm.RealmList

internal object ContentBooksMapper : (List<ContentBook>) -> RealmList<ContentBook> {
	override fun invoke(contentBooksFromApi: List<ContentBook>): RealmList<ContentBook> {
		// A new repository is made on each call, and Realm stays open only while the stored list
		// is read.
		val repository = ContentBookRepository()
		repository.openRealm()
		val contentBooksFromDb = repository.getAllContentBook()
		repository.closeRealm()
		return ContentBook.CREATOR.updateContentBook(contentBooksFromDb, contentBooksFromApi)
	}
}
