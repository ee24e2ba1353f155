/*
 * Pairs a View and a Presenter for the PDF reader. The presenter loads the book session, the
 * document and its password, categories, contents and activities, and handles annotation updates,
 * backups and the last read page. The view receives the results as display calls and error
 * callbacks. View extends ContentContract.View, so any implementation must also provide that
 * contract's methods.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex

import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionConfig
import br.com.fendavo.bookshelf.domain.utils.DrmClient
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.contents.ContentContract

import java.util.HashMap

interface PdfReaderContract {

    interface View : ContentContract.View {
        fun showSessionConfig(sessions: List<SessionConfig>)
        fun setActivityMap(activityMap: HashMap<Int, List<BookActivityInfo>>)
        fun onLocalDocumentReady(lastPage: Int)
        fun onLoadOedsError()
        fun onLoadActivitiesError()
        fun clearCommandsLists()
        fun startSendingAnnotUpdate()
        fun openFromUrl(bookUrl: String, password: String, lastPage: Int)
        fun onDocumentLoading()
        fun disableAnnotations()
        fun closeReader()
        fun setHasError(hasError: Boolean)
        fun showFatalError()
        fun setAnnotationErrorVisibility(isVisible: Boolean)
        fun clearBKPCommands()
        fun deleteBackupFile()
        fun loadOriginalAnnotations()
        fun showLoadingDocumentError()
        fun onPasswordError()
        fun importAnnot()
        fun unsetFirstLoad()
        fun errorAnnotUpdate()
        fun addViewToAnimate(category: List<CategoryUI>)
        fun animateCategoryViews()
        fun showAnnotationCrashedError()
        fun showAnnotationDownloadError()
    }

    interface Presenter {
        fun getBookFilePath(id: String): String
        fun loadBookSession()
        fun loadContentList(category: CategoryUI, isStudent: Boolean)
        /**
         * oedUrl defaults to an empty string, so Kotlin callers may leave it out.
         */
        fun openOed(bookId: String, oed: ContentUI, token: String, oedUrl: String = "")
        fun loadPDFDocument(bookUrl: String?)
        fun readFileInPath(filename: String): String
        /**
         * Returns null when no password could be read for the document.
         */
        fun getDocumentPassword(drmClient: DrmClient): String?
        fun prepareActivities(activitiesList: List<BookActivityInfo>?)

        fun getCategories(isStudent: Boolean): List<CategoryUI>

        /**
         * Takes both the currently visible and the previously visible page numbers, plus whether
         * the change came from a go-to jump.
         */
        fun loadPageCategories(visiblePages: IntArray, lastVisiblePages: IntArray, isStudent: Boolean, cameFromGoTo: Boolean)
        fun getActivityContents(category: CategoryUI, visiblePages: IntArray)
        /**
         * Unlike the other isStudent parameters this one is nullable, so implementations must
         * handle null.
         */
        fun setupCategoriesIndicator(isStudent: Boolean?)
        fun getLastReadPage(): Int
        fun removeAnnotChangesFile()
        fun downloadContent(oed: ContentUI)
        /**
         * Each annotation change travels as a single String command.
         */
        fun sendAnnotationUpdate(mXfdfUpdateCommand: String)
        fun sendAnnotationsThenClose(lastAnnotationUpdates: String)
        fun backupAnnotations(xfdfUpdateCommand: String)
        /**
         * May return null, so callers must check the result before sending or backing up the
         * changes.
         */
        fun getAnnotationsChanges(): String?
        fun sendBackupAnnotations(mXfdfCommandBKP: String)
        fun saveLastReadPage(pageNumberToSave: Int)
        fun hasBackupAnnotations(): Boolean
        fun downloadXFDF()
        fun discardAnnotationsBackup()
        fun setupExpiredMessage()
    }
}
