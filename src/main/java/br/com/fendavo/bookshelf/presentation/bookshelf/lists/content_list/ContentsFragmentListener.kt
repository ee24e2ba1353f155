/*
 * Callbacks from the content list to its host: close it, send the chosen contents, or open one
 * item.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI

interface ContentsFragmentListener {
    fun closeContentFragment()
    fun sendContents(selectedContents: List<ContentUI>)
    fun onContentSelected(oed: ContentUI)
}
