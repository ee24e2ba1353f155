/*
 * Callback interface that delivers a chosen CategoryUI to its implementer.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.reader

import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI

interface CategorySelectionListener {
    fun selectedCategory(category: CategoryUI)
}
