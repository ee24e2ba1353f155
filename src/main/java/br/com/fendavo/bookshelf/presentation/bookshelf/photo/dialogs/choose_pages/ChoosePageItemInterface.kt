/*
 * Callback a row uses to report the adapter position of the tapped page.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.choose_pages

interface ChoosePageItemInterface {
    fun onPageSelected(index: Int)
}
