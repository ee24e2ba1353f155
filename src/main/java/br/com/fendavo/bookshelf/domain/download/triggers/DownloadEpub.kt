/*
 * Fetches the download details for a book's epub from the service, copies them onto the book and
 * its epub, saves the book, and then either queues the file with a download manager or reports an
 * error code through the download callback. prepareDownloadEpub runs the request and the category
 * image preloads on an IO thread, then switches to the main thread to save the book and check disk
 * space. setListener has to run before any download is queued, because downloadEpub reads the
 * lateinit status listener. cancelRequests disposes the tracked subscriptions and clears the
 * shared composite.
 */
package br.com.fendavo.bookshelf.domain.download.triggers

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadEpubListener
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.Category
import br.com.fendavo.bookshelf.domain.model.distribuidor.Epub
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookSpecification
import br.com.fendavo.bookshelf.storage.disk.DiskStorage
import com.bumptech.glide.RequestManager
import io.realm.RealmList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.HttpException
import java.net.UnknownHostException

/**
 * The injected compositeDisposable is cleared by cancelRequests, which removes everything held in
 * it, not only what this class added.
 */
class DownloadEpub(
    private val service: BookshelfService,
    private val downloadCallback: DownloadCallback,
    private val requestCreator: RequestCreator,
    private val compositeDisposable: CompositeDisposable
) : KoinComponent {
    private val glide: RequestManager by inject()
    /**
     * Filled through doOnSubscribe as each request starts, so cancelRequests can dispose them one
     * by one; entries are removed only by cancelRequests.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()
    /**
     * Reading this before setListener has run throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadStatusListener: DownloadStatusListener

    fun prepareDownloadEpub(book: Book, bookSpecification: BookSpecification) {
        // The success path calls spinProgress a second time after the book is saved; the error
        // paths do not.
        book.cardProgress?.spinProgress()

        // A book without an epub gets no request and no callback.
        book.epub?.let { epub ->
            val bookFile = BookFile()
            bookFile.bookId = book.id
            bookFile.device = book.device
            bookFile.fileType = "epub"
            bookFile.keyCryptography = book.keyCryptography

            compositeDisposable.add(
                service.getBookFile(
                    bookFile
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { disposable -> disposables.add(disposable) }
                    .doOnNext { bookFileResponse ->
                        epub.filePath = bookFileResponse.filePath ?: ""
                        epub.totalBytesToDownload = bookFileResponse.fileLength
                        epub.key = bookFileResponse.keyCryptography ?: ""

                        // The response's categories replace the book's list; when the response has
                        // none, the book ends with an empty list.
                        val categories = RealmList<Category>()
                        bookFileResponse.categories?.let { responseCategories ->
                            for (category in responseCategories) {
                                categories.add(category)
                                // Preload the category image into Glide's cache
                                glide.downloadOnly().load(category.url).submit().get()
                            }
                        }
                        book.categories = categories
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {

                            // Realm is opened and closed around this single update on the main
                            // thread.
                            bookSpecification.openRealm()
                            bookSpecification.update(book)
                            bookSpecification.closeRealm()
                            book.cardProgress?.spinProgress()
                            // When there is not enough space, the error is logged,
                            // NO_SPACE_BEFORE_DOWNLOAD is reported and no download is queued.
                            if (DiskStorage.hasSpaceAvailable(epub.fileLengthInMegaBytes)) {
                                downloadEpub(epub)
                            } else {
                                LogController.logCrashReportError(
                                    book.id,
                                    throwable = Exception("No space available to download the epub book")
                                )
                                downloadCallback.epubError(
                                    book,
                                    "NO_SPACE_BEFORE_DOWNLOAD"
                                )
                            }
                        },
                        { error ->
                            if (error.message != null) {
                                // Errors without a message are not logged but still get a
                                // callback.
                                LogController.logCrashReportError(book.id, throwable = error)
                            }
                            // An unreachable host goes to bookError instead of epubError.
                            if (error is UnknownHostException) {
                                downloadCallback.bookError(book, "CONNECTION_LOST")
                            } else {
                                // Only a 403 body is parsed as JSON; a missing body, non-JSON text
                                // or a body without "Code" ends in the catch or the else, and
                                // GENERIC_ERROR is reported.
                                if (error is HttpException && error.code() == 403) {
                                    try {
                                        val bodyError =
                                            error.response()?.errorBody()!!.string()
                                        val jObjError = JSONObject(bodyError)
                                        if (jObjError.has("Code")) {
                                            // Whatever string sits under "Code" is passed on
                                            // unchanged as the error code.
                                            val bookErrorCode =
                                                jObjError.getString("Code") ?: ""
                                            downloadCallback.epubError(book, bookErrorCode)
                                        } else {
                                            downloadCallback.epubError(book, "GENERIC_ERROR")
                                        }
                                    } catch (e: Exception) {
                                        LogController.logCrashReportError(
                                            book.id,
                                            throwable = e
                                        )
                                        downloadCallback.epubError(book, "GENERIC_ERROR")
                                    }
                                } else if (error is HttpException && error.code() == 400) {
                                    // The 400 body is read as plain text and compared exactly: a
                                    // body of "BKS001" marks the distribution as expired, while
                                    // "BKS001" followed by a newline, or a JSON body, ends as
                                    // GENERIC_ERROR.
                                    val bookErrorCode =
                                        error.response()?.errorBody()?.string() ?: ""
                                    when {
                                        bookErrorCode.contentEquals("BKS001") -> {
                                            // Only this case changes the book, and the change is
                                            // not saved here.
                                            book.expiredDistribution = true
                                            downloadCallback.epubError(book, "BKS001")
                                        }
                                        bookErrorCode.contentEquals("BKS002") -> {
                                            downloadCallback.epubError(book, "BKS002")
                                        }
                                        else -> {
                                            downloadCallback.epubError(book, "GENERIC_ERROR")
                                        }
                                    }
                                } else if (error is HttpException && error.code() == 408) {
                                    // A 408 is reported with the status code itself as the error
                                    // string.
                                    downloadCallback.epubError(book, "408")
                                } else {
                                    // Every other HTTP status and every non-HTTP error ends here.
                                    downloadCallback.epubError(book, "GENERIC_ERROR")
                                }
                            }
                        }
                    )
            )
        }
    }

    /**
     * Queues a download from the server's filePath to compactedPath, with status events going to
     * the listener set through setListener.
     */
    private fun downloadEpub(epub: Epub) {
        val epubRequest = requestCreator.createDownloadRequest(
            epub.filePath,
            epub.compactedPath,
            downloadStatusListener
        )
        // The new id overwrites the shared currentDownloadId, so only the most recently queued
        // download is kept there.
        DownloadInformation.currentDownloadId = requestCreator.downloadManager.add(epubRequest)
    }

    fun setListener(listener: DownloadEpubListener) {
        // The cast throws ClassCastException if the listener does not also implement
        // DownloadStatusListener.
        downloadStatusListener = listener as DownloadStatusListener
    }

    fun cancelRequests() {
        disposables.forEach {
            // Only subscriptions that are still live are disposed.
            if (!it.isDisposed) it.dispose()
        }
        // Emptying the list keeps later calls from going over old entries again.
        disposables.clear()
        // clear disposes the contents but, unlike dispose, leaves the composite usable for later
        // requests.
        compositeDisposable.clear()
    }
}
