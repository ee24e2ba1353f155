/*
 * Callback that receives the Book the user picked in the page-choosing dialog.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

interface ChoosePagesInterface {
    fun onPageSelected(book: Book)
}
