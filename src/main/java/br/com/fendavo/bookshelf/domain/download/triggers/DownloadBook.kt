/*
 * Fetches a book's file metadata and reading sessions from the service, saves them onto the Book
 * through BookSpecification, and then queues the file download when the disk has room.
 * prepareDownloadBook starts two independent requests on the io scheduler and handles both results
 * on the main thread, so the two database writes never run at the same time, but either may finish
 * first. Failures are turned into error codes passed to DownloadCallback.bookError. setListener
 * must be called before a download is queued. cancelRequests disposes everything that
 * prepareDownloadBook started.
 */
package br.com.fendavo.bookshelf.domain.download.triggers

import br.com.converge.download.android.DownloadRequest
import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.Category
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionApi
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookSpecification
import br.com.fendavo.bookshelf.storage.disk.DiskStorage
import com.bumptech.glide.RequestManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import java.net.HttpURLConnection
import java.net.UnknownHostException
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.HttpException

class DownloadBook(
    private val service: BookshelfService,
    internal val downloadCallback: DownloadCallback,
    private val requestCreator: RequestCreator,
    private val compositeDisposable: CompositeDisposable
) : KoinComponent {

    // Component attributes
    private lateinit var downloadStatusListener: DownloadStatusListener
    /**
     * Holds each subscription from prepareDownloadBook so that cancelRequests can dispose them one
     * by one, as well as clearing the shared composite.
     */
    private val disposables = mutableListOf<Disposable>()

    internal val glide: RequestManager by inject()

    /**
     * The error codes sent to bookError are NO_SPACE_BEFORE_DOWNLOAD, CONNECTION_LOST, BKS001,
     * BKS002, 408 and GENERIC_ERROR.
     */
    fun prepareDownloadBook(book: Book, bookSpecification: BookSpecification) {
        book.cardProgress?.spinProgress()

        val bookFile = BookFile()
        bookFile.bookId = book.id
        bookFile.device = book.device
        bookFile.fileType = book.fileType
        bookFile.keyCryptography = book.keyCryptography

        // Runs on the io thread, so the blocking category image loads inside doOnNext do not stall
        // the UI.
        val requestBookFile = service.getBookFile(bookFile)
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // Keeps a version the book already had when it is above 0.0, so the fetched file
                // does not replace it.
                book.file?.let { bookFile ->
                    if (bookFile.version > 0.0) it.version = bookFile.version
                }
                book.file = it
                book.fileLength = it.fileLength
                book.filePath = it.filePath
                book.keyCryptography = it.keyCryptography
                // Adds the activity's file length when there is one. For example, a file of 1000
                // bytes with an activity of 500 gives 1500, and with no activity it gives 1000.
                book.totalBytesToDownload = it.fileLength + (book.activity?.fileLength ?: 0L)
                // Copies the categories into a RealmList so they can be saved on the Realm book,
                // caching each category image before the list is used.
                val categoryList = RealmList<Category>().also { categoriesListRealm->
                it.categories?.forEach { category ->
                    categoriesListRealm.add(category)
                    // Blocks the io thread until the category image is cached
                    glide.downloadOnly().load(category.url).submit().get()
                }
            }
                book.categories = categoryList
        }.doOnSubscribe { disposables.add(it) }
                .observeOn(AndroidSchedulers.mainThread())

        compositeDisposable.add(requestBookFile
            .subscribe(
                {
                    book.cardProgress?.spinProgress()
                    // The Realm is opened just for this write and closed right after it.
                    bookSpecification.openRealm()
                    bookSpecification.update(book)
                    bookSpecification.closeRealm()

                    // The space check runs only after the metadata has been saved, because it
                    // needs the fileLength that was just stored.
                    val hasSpace = DiskStorage.hasSpaceAvailable(book.fileLengthInMegaBytes)
                    if (hasSpace) {
                        downloadBook(book)
                    } else {
                        LogController.logCrashReportError(
                            book.id, throwable = Exception(
                                "No space available to download the PDF book"
                            )
                        )
                        downloadCallback.bookError(
                            book,
                            "NO_SPACE_BEFORE_DOWNLOAD"
                        )
                    }
                },
                {
                    it?.message?.let { message ->
                        LogController.logCrashReportError(book.id, throwable = it)
                    }
                    // Maps the failure to a code: UnknownHostException gives CONNECTION_LOST, HTTP
                    // 400 is decided by its body, HTTP 408 gives "408", and anything else gives
                    // GENERIC_ERROR.
                    when (it) {
                        is UnknownHostException -> downloadCallback.bookError(
                            book,
                            "CONNECTION_LOST"
                        )
                        is HttpException -> {
                            if (it.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                                // The error body can be read only once, so it is read into a
                                // string a single time and that string is compared.
                                val responseBody = it.response()?.errorBody()?.string()
                                    ?: ""
                                when (responseBody) {
                                    "BKS001" -> {
                                        // Only BKS001 marks the book's distribution as expired
                                        // before the error is reported.
                                        book.expiredDistribution = true
                                        downloadCallback.bookError(
                                            book,
                                            "BKS001"
                                        )
                                    }
                                    "BKS002" ->
                                        downloadCallback.bookError(
                                            book,
                                            "BKS002"
                                        )
                                    else -> downloadCallback.bookError(
                                        book,
                                        "GENERIC_ERROR"
                                    )
                                }
                            } else if (it.code() == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                                downloadCallback.bookError(
                                    book,
                                    "408"
                                )
                            } else {
                                downloadCallback.bookError(
                                    book,
                                    "GENERIC_ERROR"
                                )
                            }
                        }
                        else -> {
                            downloadCallback.bookError(
                                book,
                                "GENERIC_ERROR"
                            )
                        }
                    }
                })
        )

        // Runs in parallel with the file request and does not depend on it, so it can save
        // sessions even when the file request fails.
        compositeDisposable.add(
            service.getBookSessions(book.id)
                .map { SessionApi.toSessionList(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    disposables.add(it)
                }
                .subscribe({
                    if (it != null) {
                        LogController.logError("session is null")
                        // Replaces the book's sessions with a new RealmList built from the mapped
                        // list.
                        book.sessions = RealmList(*it.toTypedArray())
                        bookSpecification.openRealm()
                        bookSpecification.update(book)
                        bookSpecification.closeRealm()
                    }
                }, {
                    LogController.logCrashReportError(book.id, throwable = it)
                })
        )
    }

    /**
     * A null book is ignored. Reaches downloadStatusListener, so calling this before setListener
     * throws UninitializedPropertyAccessException.
     */
    internal fun downloadBook(book: Book?) {
        if (book != null) {
            val filePath = book.filePath
            val compactedPath = book.compactedPath
            val request: DownloadRequest = requestCreator.createDownloadRequest(
                filePath,
                compactedPath,
                downloadStatusListener
            )
            // Stores the id returned by the download manager as the app-wide current download.
            DownloadInformation.currentDownloadId = requestCreator.downloadManager.add(request)
        }
    }

    fun setListener(listener: DownloadStatusListener) {
        downloadStatusListener = listener
    }

    /**
     * Uses clear rather than dispose on the composite, so it cancels pending work and can still
     * take new requests afterwards.
     */
    fun cancelRequests() {
        disposables.forEach { if (!it.isDisposed) it.dispose() }
        disposables.clear()
        compositeDisposable.clear()
    }
}
