/*
 * Callback through which the error screen reports a retry tap to its host.
 */
package br.com.fendavo.bookshelf.presentation.generic_error

interface GenericErrorInterface {
    fun onTryAgainClick()
}
