/*
 * Lets filter rows report a toggled item and its new checked state.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter

internal interface FilterSelectionListener {
    fun selectedItem(item: Any)
    fun changeSelectionCount(checking: Boolean)
}
