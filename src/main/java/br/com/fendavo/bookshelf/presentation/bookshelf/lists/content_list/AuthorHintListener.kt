/*
 * Callback a row uses to report a see-more toggle by its adapter position.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list

interface AuthorHintListener {

    fun onSeeMoreClick(adapterPosition: Int)
}
