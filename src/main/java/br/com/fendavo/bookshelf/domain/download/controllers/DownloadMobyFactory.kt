/*
 * Creates a new DownloadMoby on every call from DownloadController's shared service, request
 * creator and compositeDisposable, plus the controller itself.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.triggers.DownloadMoby

internal object DownloadMobyFactory : () -> DownloadMoby {
	override fun invoke(): DownloadMoby =
			DownloadMoby(DownloadController.bookshelfService, DownloadController, DownloadController.requestCreator, DownloadController.compositeDisposable)
}
