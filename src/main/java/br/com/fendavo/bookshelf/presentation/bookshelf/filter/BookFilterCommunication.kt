/*
 * Declares two callbacks: closing the filter and applying a BookFilter.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter

interface BookFilterCommunication {
    fun closeFilter()

    fun filter(filter: BookFilter)
}
