/*
 * Creates a new DownloadBook on every call from DownloadController's shared service, request
 * creator and compositeDisposable, plus the controller itself.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.triggers.DownloadBook

internal object DownloadBookFactory : () -> DownloadBook {
	override fun invoke(): DownloadBook =
			DownloadBook(DownloadController.bookshelfService, DownloadController, DownloadController.requestCreator, DownloadController.compositeDisposable)
}
