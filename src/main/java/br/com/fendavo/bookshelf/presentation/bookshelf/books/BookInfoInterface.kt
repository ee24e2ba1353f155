/*
 * Callback contract that hands a selected Book to its implementer.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

interface BookInfoInterface {

    fun onBookInfoSelected(book: Book)

}
