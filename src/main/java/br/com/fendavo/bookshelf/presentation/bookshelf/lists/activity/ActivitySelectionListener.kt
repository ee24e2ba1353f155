/*
 * Callbacks a list screen uses to report chosen activities and to close its content fragment.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity

import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI

interface ActivitySelectionListener {
    fun sendActivities(selectedActivities: List<ContentUI>)
    fun closeContentFragment()
    fun onActivitySelected(activity: ContentUI)
}
