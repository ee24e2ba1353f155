/*
 * Declares the operations a PDF reader relies on. These cover categories and contents for the
 * visible pages, reading position and book details, the DRM password, sessions, token checks,
 * content downloads and annotation exchange with a local backup. Work that waits on I/O is exposed
 * as RxJava Single, Observable or Completable streams. Book details and local file checks return
 * plain values at once.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.reader

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.Session
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionConfig
import br.com.fendavo.bookshelf.domain.utils.DrmClient
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import okhttp3.ResponseBody

import retrofit2.Response

interface PdfReaderInterface {

    fun getPageCategories(newCategories: List<CategoryUI>): List<CategoryUI>

    fun saveLastReadPage(currentPage: Int)

    /**
     * The result is nullable, so callers must cope with no password coming back from the
     * DrmClient.
     */
    fun getDocumentPassword(drmClient: DrmClient): String?

    fun getBookFilePath(id: String): String

    fun loadSessions(): Single<List<Session>>

    /**
     * visiblePages is an array, so activities for several pages on screen are requested in one
     * call and arrive as a single emission.
     */
    fun getActivityFromPages(category: CategoryUI, visiblePages: IntArray): Single<List<ContentUI>>

    fun loadContentsFromCategory(category: CategoryUI, isStudent: Boolean): Single<List<ContentUI>>

    fun isMediaContent(content: ContentUI): Boolean

    /**
     * Unlike the Single-based loaders, this returns an Observable, so subscribers may receive more
     * than one category list.
     */
    fun loadPageCategories(visiblePages: IntArray, isStudent: Boolean): Observable<List<CategoryUI>>

    fun getBookCategories(isStudent: Boolean): List<CategoryUI>

    fun getOtherCategories(newCategories: List<CategoryUI>): List<CategoryUI>

    fun updateContentInfo(content: ContentUI, contentInfo: ContentInfo?): ContentUI

    /**
     * lastVisiblePages may be null, so implementations must handle having no earlier page set.
     */
    fun categoriesToBeAnimated(newCategories: List<CategoryUI>, lastVisiblePages: IntArray?, cameFromGoTo: Boolean): List<CategoryUI>

    fun updateSessionBook(sessions: List<Session>?)

    fun loadBookCategories(): Observable<List<ContentBook>>

    /**
     * Both token checks return a body-less Response, so only the status code and headers carry the
     * answer.
     */
    fun validateToken(url: String) : Observable<Response<Void>>

    /**
     * Completable emits no value, only completion or an error.
     */
    fun refreshToken() : Completable

    /**
     * Returns nothing; the outcome is reported through the listeners, and bookUpdateListener may
     * be null.
     */
    fun downloadContent(
        bookSpecification: BookRepository,
        content: ContentUI,
        bookUpdateListener: BookUpdateListener?,
        downloadStatusListener: DownloadStatusListener
    )

    fun checkIfDocumentExists(): Boolean

    fun getContentInfo(content: ContentUI): Single<ContentInfo>

    fun getOedPath(oed: ContentUI): String

    fun getOedFile(filePath: String?): File?

    fun sendCrashlyticsLog(errorMessage: String)

    fun getBookFile(): Observable<BookFile>

    fun getSessionConfig(): List<SessionConfig>

    fun getBookExpirationDate(): String

    fun getBookTitle(): String

    fun isBookExpired(): Boolean

    fun getBookOffset(): Int

    fun getLastReadPage(): Int

    fun getActivitiesFilePath(): String

    //Annotations
    fun getAnnotBKP(): String

    fun prepareActivities(activitiesList: List<BookActivityInfo>)

    /**
     * Takes the raw Retrofit Response rather than a parsed body, so checking the status and
     * reading the body fall to the implementation.
     */
    fun saveXFDF(responseBody: Response<ResponseBody>)

    fun removeAnnotChangesFile()

    fun sendAnnotations(xfdfCommand: String): Observable<Response<ResponseBody>>

    fun discarAnnotationsBackup()

    fun validateTokenWithLanmeza(): Observable<Response<Void>>

    fun readChangeFile(): String

    fun downloadAnnotationFile(): Observable<Response<ResponseBody>>

    fun readFile(filename: String): String

    fun hasBackupAnnotations(): Boolean

    fun backupAnnotations(backupXFDF: String)

    fun shouldShowCategories(categories: List<CategoryUI>): Boolean
}
