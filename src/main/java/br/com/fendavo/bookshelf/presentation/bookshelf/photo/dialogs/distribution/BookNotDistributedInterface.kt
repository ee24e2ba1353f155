/*
 * Callback the distribution dialog uses to report that add-voucher was chosen.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.distribution

interface BookNotDistributedInterface {
    fun onAddVoucherListenerClick()
}
