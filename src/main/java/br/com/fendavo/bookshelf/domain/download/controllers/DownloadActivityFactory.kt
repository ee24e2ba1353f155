/*
 * Builds a new DownloadActivity on every call, wired with DownloadController itself and its shared
 * service, request creator and compositeDisposable.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.triggers.DownloadActivity

internal object DownloadActivityFactory : () -> DownloadActivity {
	override fun invoke(): DownloadActivity =
			DownloadActivity(DownloadController.requestCreator, DownloadController.bookshelfService, DownloadController, DownloadController.compositeDisposable)
}
