/*
 * Receives the image dialog's positive-button click; the dialog stays open afterwards.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.download

interface GenericDialogWithImageListener {
    fun onPositiveButtonClick()
}
