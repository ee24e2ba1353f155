/*
 * Callbacks for reporting when the bookshelf is opened and closed.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

interface BookshelfEventTracker {

    fun bookhselfOpened()

    fun bookshelfClosed()
}
