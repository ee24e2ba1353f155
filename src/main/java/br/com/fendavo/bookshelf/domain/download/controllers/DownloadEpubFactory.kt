/*
 * Creates a new DownloadEpub on every call from DownloadController's shared service, request
 * creator and compositeDisposable, plus the controller itself.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.triggers.DownloadEpub

internal object DownloadEpubFactory : () -> DownloadEpub {
	override fun invoke(): DownloadEpub =
			DownloadEpub(DownloadController.bookshelfService, DownloadController, DownloadController.requestCreator, DownloadController.compositeDisposable)
}
