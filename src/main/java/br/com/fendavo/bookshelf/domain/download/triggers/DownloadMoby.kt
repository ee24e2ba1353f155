/*
 * Fetches a book's file details from the service, caches its category images, saves the book and
 * then queues the file download if disk space allows, reporting every failure through
 * DownloadCallback. prepareDownloadMoby does the network and image work on an IO thread and
 * switches to the main thread for saving, the space check and error mapping. downloadMoby passes
 * the stored status listener to the request, so setListener must be called first. cancelRequests
 * disposes the subscriptions tracked here and clears the shared composite.
 */
package br.com.fendavo.bookshelf.domain.download.triggers

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadMobyListener
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.Category
import br.com.fendavo.bookshelf.domain.model.distribuidor.Moby
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookSpecification
import br.com.fendavo.bookshelf.storage.disk.DiskStorage

import com.bumptech.glide.RequestManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import io.realm.RealmList

import org.json.JSONObject

import retrofit2.HttpException

import java.net.UnknownHostException

import org.koin.core.KoinComponent

class DownloadMoby(
    private val service: BookshelfService,
    internal val downloadCallback: DownloadCallback,
    private val requestCreator: RequestCreator,
    private val compositeDisposable: CompositeDisposable
) : KoinComponent {
    /**
     * Set only by setListener; downloadMoby reads it, so a download started before setListener
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadStatusListener: DownloadStatusListener
    private val rootScope = getKoin().rootScope
    /**
     * Resolved from the Koin root scope on first use, which is the first category image fetched.
     */
    internal val glide: RequestManager by lazy { rootScope.get<RequestManager>() }

    /**
     * Holds the subscription captured in doOnSubscribe so cancelRequests can dispose it one by
     * one.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()

    fun prepareDownloadMoby(book: Book, bookSpecification: BookSpecification) {
        // Called once before the request and again after the book is saved.
        book.cardProgress?.spinProgress()

        val bookData = book.moby

        // A book without a moby does nothing: no request is made and no callback fires.
        bookData?.let { moby ->
            val fileInfo = BookFile().apply {
                bookId = book.id
                device = book.device
                fileType = "digital_book"
                keyCryptography = book.keyCryptography
            }
            // doOnNext runs on the IO scheduler, so the blocking image fetches there stay off the
            // main thread.
            compositeDisposable.add(
                service.getBookFile(fileInfo)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        disposables.add(it)
                    }
                    .doOnNext { response ->
                        moby.apply {
                            // Null path or key from the response are stored as empty strings.
                            filePath = response.filePath ?: ""
                            totalBytesToDownload = response.fileLength
                            key = response.keyCryptography ?: ""
                        }

                        // Category images are fetched synchronously so they are cached before the book is saved
                        val categories = RealmList<Category>()
                        response.categories?.forEach {
                            categories.add(it)
                            // get() blocks until the image is cached; if it throws, the stream
                            // ends in the error handler, which reports GENERIC_ERROR.
                            glide.downloadOnly().load(it.url).submit().get()
                        }
                        // The book's categories are replaced, not merged; a null list in the
                        // response leaves the book with an empty list.
                        book.categories = categories
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The realm is opened only for this update and closed right after, on the
                        // main thread.
                        bookSpecification.openRealm()
                        bookSpecification.update(book)
                        bookSpecification.closeRealm()

                        book.cardProgress?.spinProgress()

                        // With too little space the download is not queued; the error is logged
                        // and reported as NO_SPACE_BEFORE_DOWNLOAD.
                        if (DiskStorage.hasSpaceAvailable(moby.fileLengthInMegaBytes)) {
                            downloadMoby(moby)
                        } else {
                            LogController.logCrashReportError(
                                bookId = book.id,
                                throwable = java.lang.Exception("No space available to download the epub book")
                            )
                            downloadCallback.mobyError(book, "NO_SPACE_BEFORE_DOWNLOAD")
                        }
                    }, {
                        // The throwable is logged only when it carries a message.
                        it?.message?.let { message -> LogController.logCrashReportError(bookId = book.id, throwable = it) }
                        // A lost connection is the only case reported through bookError; every
                        // other failure goes to mobyError.
                        if (it is UnknownHostException) {
                            downloadCallback.bookError(book, "CONNECTION_LOST")
                        } else if (it is HttpException && it.code() == 403) {
                            try {
                                // A missing error body makes the !! throw inside the try, so it is
                                // logged and reported as GENERIC_ERROR.
                                val response = it.response()?.errorBody()!!.string()
                                val json = JSONObject(response)
                                // A 403 body without a "Code" field is reported as GENERIC_ERROR.
                                if (json.has("Code"))
                                    downloadCallback.mobyError(book, json.getString("Code") ?: "")
                                else
                                    downloadCallback.mobyError(book, "GENERIC_ERROR")
                            } catch (ex: Exception) {
                                LogController.logCrashReportError(bookId = book.id, throwable = ex)
                                downloadCallback.mobyError(book, "GENERIC_ERROR")
                            }

                        } else if (it is HttpException && it.code() == 400) {
                            // The whole 400 body is the code, e.g. a body of "BKS001" marks the
                            // distribution expired before reporting; an empty or unknown body is
                            // reported as GENERIC_ERROR.
                            val errorCode = it.response()?.errorBody()?.string() ?: ""
                            when (errorCode) {
                                "BKS001" -> {
                                    book.expiredDistribution = true
                                    downloadCallback.mobyError(book, "BKS001")
                                }
                                "BKS002" -> {
                                    downloadCallback.mobyError(book, "BKS002")
                                }
                                else -> {
                                    downloadCallback.mobyError(book, "GENERIC_ERROR")
                                }
                            }
                        } else if (it is HttpException && it.code() == 408) {
                            // A 408 status is passed on as the literal code "408".
                            downloadCallback.mobyError(book, "408")
                        } else {
                            downloadCallback.mobyError(book, "GENERIC_ERROR")
                        }
                    })
            )
        }
    }

    /**
     * Queues the file at filePath for download to compactedPath, with status updates going to the
     * listener set by setListener.
     */
    internal fun downloadMoby(moby: Moby) {
        val mobyPath = moby.filePath
        val mobyCompactedPath = moby.compactedPath
        val mobyRequest = requestCreator.createDownloadRequest(
            mobyPath,
            mobyCompactedPath,
            downloadStatusListener
        )

        // The new id overwrites the shared current download id, so only the latest queued download
        // is recorded there.
        DownloadInformation.currentDownloadId = requestCreator.getDownloadManager().add(mobyRequest)
    }

    fun setListener(listener: DownloadMobyListener) {
        // A listener that does not also implement DownloadStatusListener makes this cast throw
        // ClassCastException.
        downloadStatusListener = listener as DownloadStatusListener
    }

    fun cancelRequests() {
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposables.clear()
        // clear disposes every subscription in the composite but leaves it open, so later
        // prepareDownloadMoby calls can still add to it.
        compositeDisposable.clear()
    }

}
