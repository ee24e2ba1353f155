/*
 * Handles a failed activity unzip by logging the error message and reporting the activity through
 * DownloadController.activityError.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

internal class UnzipActivityErrorHandler(private val book: Book,
																				private val activity: Activity) : (Throwable?) -> Unit {
	override fun invoke(error: Throwable?) {
		// A null error or a null message only skips the log; activityError is still called.
		if (error?.message != null) {
			LogController.logError("unzipActivity Error: ${error?.message}")
		}

		DownloadController.activityError(book, activity)
	}
}
