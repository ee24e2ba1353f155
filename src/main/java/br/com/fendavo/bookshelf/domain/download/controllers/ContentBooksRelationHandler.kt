/*
 * Takes the mapped content books for one book and links them to it. It then saves the book through
 * DownloadController's shared bookSpecification, computes the book's OED download size and starts
 * downloading its contents.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook

import io.realm.RealmList

internal class ContentBooksRelationHandler(private val book: Book) : (RealmList<ContentBook>) -> Unit {
	override fun invoke(contentBooksMapped: RealmList<ContentBook>) {
		// The relation is set before the save, so the stored book carries it when downloadContents
		// receives book.contentsFromBook.
		book.contentBooksRelation = ContentBook.CREATOR.relateBookToContents(contentBooksMapped, book)
		DownloadController.bookSpecification.openRealm()
		DownloadController.bookSpecification.update(book)
		DownloadController.bookSpecification.closeRealm()

		DownloadInformation.calculateOedDownloadSize(book)
		DownloadController.downloadContents(book, book.contentsFromBook)
	}
}
