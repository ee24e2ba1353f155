/*
 * Declares list-screen actions: selecting and unselecting content, sending it, closing, and
 * toggling search or selection.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists

interface ListActions {
  fun selectContent(content: Any)
  fun unselectContent(content: Any)
  fun sendSelectedContent()
  fun close()
  fun toggleSearch()
  fun toggleSelection()
}
