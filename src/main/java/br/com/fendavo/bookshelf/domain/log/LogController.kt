/*
 * Sends log messages to Timber at error, verbose, debug and info levels. A crash report is logged
 * to Timber and, when a communication object has been assigned, is also passed to it along with
 * the optional book and content ids.
 */
package br.com.fendavo.bookshelf.domain.log

import br.com.fendavo.bookshelf.presentation.bookshelf.BookshelfActivityCommunication

import timber.log.Timber

object LogController {
    /**
     * Null until something assigns it, and while it is null logCrashReportError only logs to
     * Timber.
     */
    var bookshelfActivityCommunication: BookshelfActivityCommunication? = null

    fun logError(message: String?) {
        Timber.e(message)
    }

    fun logVerbose(message: String?) {
        Timber.v(message)
    }

    fun logDebug(message: String?) {
        Timber.d(message)
    }

    fun logInfo(message: String?) {
        Timber.i(message)
    }

    fun logCrashReportError(bookId: String? = null, contentId: String? = null, throwable: Throwable?) {
        Timber.e(throwable)
        bookshelfActivityCommunication?.sendErrorToCrashReport(bookId, contentId, throwable)
    }
}
