/*
 * Holds process-wide bookshelf state: the current user and three separate request creators, each
 * wrapping its own ThinDownloadManager. logout only pauses downloads through downloadController
 * and returns that Observable, without calling clear. clear drops the user, DownloadController's
 * static callbacks and the book list kept by BookListUtil.
 */
package br.com.fendavo.bookshelf.storage.runtime

import br.com.converge.download.android.ThinDownloadManager
import br.com.fendavo.bookshelf.BookshelfSettings
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreatorImpl
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.presentation.bookshelf.books.DownloadActions
import io.reactivex.Observable

object BookshelfStatusManager {

    var bookshelfUser: BookshelfUser? = null
    val downloadController: RequestCreator = RequestCreatorImpl(ThinDownloadManager())
    val templateDownloadController: RequestCreator = RequestCreatorImpl(ThinDownloadManager())
    val mobyReaderDownloadController: RequestCreator = RequestCreatorImpl(ThinDownloadManager())

    val preferenceName: String
        get() = BookshelfSettings.BOOKSHELF_PREF_NAME

    fun logout(): Observable<Boolean> {
        return DownloadActions(downloadController).pauseDownloadBook()
    }

    /**
     * Resets shared static state, so a later session starts without the previous user, callbacks
     * or book list.
     */
    fun clear() {
        bookshelfUser = null
        DownloadController.downloadUnzip = null
        DownloadController.bookUpdateListener = null
        BookListUtil.clearBookList()
    }
}
