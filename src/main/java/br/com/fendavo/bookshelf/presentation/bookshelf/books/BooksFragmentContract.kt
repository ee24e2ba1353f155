/*
 * Defines the MVP contract for the books screen. The View exposes what the presenter can show or
 * open: book lists, loading, offline and error states, and readers for PDF, EPUB and Moby. The
 * Presenter exposes the loading, filtering, download, deletion and update checks that drive it.
 * Both sides share Book, DownloadActions and SelectionStatusView, so a selection built on one side
 * can travel through the other and come back in error callbacks such as
 * showSharedOedDeletionError.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.books.card.CardViewHolder
import br.com.fendavo.bookshelf.service.moby.MobyReaderService
import br.com.fendavo.bookshelf.service.template.TemplateService
import br.com.fendavo.bookshelf.storage.database.repository.moby.MobyReaderSpecification
import br.com.fendavo.bookshelf.storage.database.repository.template.TemplateSpecification
import br.com.fendavo.mvp.base.MvpPresenter
import br.com.fendavo.mvp.base.MvpView

interface BooksFragmentContract {

    interface View : MvpView {

        fun showBookError(errorCode: String)

        fun showMobyError()

        fun showEpubError()

        fun onBookExpired()

        fun onDeviceBlockedError()

        fun onDeviceLimitReachError()

        fun showBookshelfScreen()

        fun hideBookshelfScreen()

        fun loadWarningScreen()

        fun hideWarningScreen()

        fun showLoadingScreen()

        fun hideLoadingScreen()

        fun openBook(book: Book)

        /**
         * The view receives the path and key already resolved, while Presenter.openMoby takes only
         * a Book.
         */
        fun openMoby(path: String, key: String, book: Book)

        fun openEpub(bookId: String, path: String, key: String, title: String?)

        fun showOfflineScreen(showHint: Boolean)

        fun showRefresh()

        fun closeRefresh()

        fun showExpirationHelp()

        fun openExternalLink(fragment: ContentWebView, title: String)

        fun openPDF(book: Book)

        fun updateBookView(book: Book)

        /**
         * Takes a nullable list, unlike showFilterBooks, so implementations must handle null.
         */
        fun showBooks(books: List<Book>?)

        fun showFilterBooks(books: List<Book>)

        fun showBookMenu(cardViewHolder: CardViewHolder, book: Book)

        fun showBlockAcessDialog()

        fun showOfflineLoadBooksError()

        /**
         * The defaulted flag sits before selectionStatus, so callers relying on the default must
         * pass selectionStatus by name; overriding implementations inherit the default and cannot
         * declare their own.
         */
        fun showSharedOedDeletionError(book: Book, fromOtherBookDownloading: Boolean = false, selectionStatus: SelectionStatusView)

        fun showOedUpdateError(book: Book)

    }

    interface Presenter: MvpPresenter<View> {

        fun getFilter(): BookFilter

        fun filterBooks(filter: BookFilter, bookList: List<Book>)

        fun loadUser(userId: String): BookshelfUser

        fun updateBook(book: Book, downloadActions: DownloadActions)

        fun isBookDownloaded(book: Book): Boolean

        fun isbookDownloading(book: Book): Boolean

        fun isContentDownloaded(book: Book): Boolean

        fun isEpubDownloaded(book: Book): Boolean

        /**
         * Differs from deleteFiles in argument order (downloadActions before selectionStatus) and
         * has no keepSharedContents, so positional calls must match each signature.
         */
        fun deleteSelectedFiles(book: Book, downloadActions: DownloadActions, selectionStatus: SelectionStatusView)

        fun openEpub(book: Book)

        fun openMoby(book: Book)

        /**
         * Five positional Booleans in the order pdf, epub, oed, moby, online; named arguments
         * avoid silent swaps.
         */
        fun downloadSelectedFiles(book: Book, downloadActions: DownloadActions, pdfChecked: Boolean, epubChecked: Boolean, oedChecked: Boolean, mobyChecked: Boolean, online: Boolean)

        fun loadBooks(bookshelfUser: BookshelfUser, deviceId: String, screenDensity: String)

        fun deleteFiles(book: Book, selectionStatus: SelectionStatusView, downloadActions: DownloadActions, keepSharedContents: Boolean)

        fun hasOedDownloaded(book: Book): Boolean

        fun getFormatedSize(fileSize: Long): String

        fun validateTokenWithLanmeza()

        /**
         * Collaborators are passed in on each call rather than held by the presenter, as in
         * checkTemplateUpdate.
         */
        fun checkMobyReaderUpdateUpdate(mobyService: MobyReaderService, moobyReaderRepository: MobyReaderSpecification,
                                        requestCreator: RequestCreator, newMobyReader: MobyReader)

        fun checkTemplateUpdate(activityService: TemplateService, templateSpecification: TemplateSpecification,
                                requestCreator: RequestCreator, newTemplate: Template)

        fun getMobyVersion(mobyReaderDB: MobyReaderSpecification): String

        fun removeBooksFromQueue(bookList: List<Book>)
    }

}
