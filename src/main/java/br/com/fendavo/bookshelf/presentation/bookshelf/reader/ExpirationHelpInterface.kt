/*
 * Callbacks for a host that can show expired-book help and start adding a book code.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader

import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment

interface ExpirationHelpInterface {
    fun showExpirationHelp(fragment: ExpiredBookHelpFragment)
    fun startAddBookCode()
}
