/*
 * Holds two constant string keys, one for a book id and one for a content id.
 */
package br.com.fendavo.bookshelf.domain.log.keys

object BookshelfLogKeys {
    const val BOOK_ID = "bookId"
    const val CONTENT_ID = "contentId"
}
