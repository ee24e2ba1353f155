/*
 * Runs one book at a time through a chain of downloads and unzips. The chain goes from the main
 * book file to its activity, then an EPUB, a Moby and finally the book's contents (OEDs), and each
 * step is picked from the book's status fields and its should-download checks. A download step
 * gives a trigger a listener that holds the book and this object. The trigger's results come back
 * through the DownloadCallback overrides (unzipBook, unzipEpub, bookError and the rest), which
 * pick the next step. Status is written to the BookSpecification between openRealm and closeRealm
 * and sent to bookUpdateListener for display. A finished book ends in nextBook, which resets
 * oedListIndex, clears compositeDisposable and starts the head of
 * DownloadInformation.downloadQueue.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadActivityListener
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadBookListener
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadContentListener
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadEpubListener
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadMobyListener
import br.com.fendavo.bookshelf.domain.download.triggers.DownloadActivity
import br.com.fendavo.bookshelf.domain.download.triggers.DownloadBook
import br.com.fendavo.bookshelf.domain.download.triggers.DownloadContent
import br.com.fendavo.bookshelf.domain.download.triggers.DownloadEpub
import br.com.fendavo.bookshelf.domain.download.triggers.DownloadMoby
import br.com.fendavo.bookshelf.domain.download.utils.DownloadHighLevelErrorsEnum
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.download.utils.DownloadUnzip
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.download.utils.ZipInfo
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.Device
import br.com.fendavo.bookshelf.domain.model.distribuidor.Epub
import br.com.fendavo.bookshelf.domain.model.distribuidor.Moby
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.book.BookSpecification
import br.com.fendavo.bookshelf.storage.disk.DiskStorage
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import java.io.File

import org.koin.core.KoinComponent

import timber.log.Timber

/**
 * Singleton that holds the shared state for the queue. publicKey and device are lateinit and are
 * copied onto books and contents when a download starts, so both must be assigned before the first
 * downloadBook, downloadEpub, downloadMoby or downloadContent call.
 */
object DownloadController : DownloadCallback, DownloadStart, KoinComponent {
    /**
     * Values compared against book.downloadType. In this object only EPUB and OED are checked, in
     * downloadBook.
     */
    const val PDF = 1
    const val EPUB = 2
    const val PDF_EPUB = 5
    const val EPUB_MOBY = 10
    const val PDF_EPUB_MOBY = 11
    const val PDF_EPUB_MOBY_OED = 14

    const val OED = 7
    const val PDF_OED = 31002
    const val EPUB_OED = 4
    const val MOBY_OED = 15
    const val PDF_EPUB_OED = 6
    const val EPUB_MOBY_OED = 13
    const val PDF_MOBY = 9
    const val PDF_MOBY_OED = 12
    const val MOBY = 81002


    /**
     * Every unzip step calls through this with ?. so while it is null the unzip and its completion
     * callbacks do not run, and the chain for that book stops at that point.
     */
    var downloadUnzip: DownloadUnzip? = null
    /**
     * Receives display updates and error codes. When it is null, downloads still go on but nothing
     * is shown.
     */
    var bookUpdateListener: BookUpdateListener? = null

    /**
     * Each write below wraps update(book) in openRealm/closeRealm, so the Realm is never left open
     * between steps.
     */
    val bookSpecification: BookSpecification = BookRepository()
    val bookshelfService: BookshelfService = ApiState.bookshelfService

    /**
     * Handed to every DownloadContent created here, both for queued contents and for single
     * downloadContent calls.
     */
    val requestCreator: RequestCreator = BookshelfStatusManager.downloadController
    /**
     * Holds the unzip subscriptions and the content-info requests. nextBook and cancel clear it,
     * which disposes anything still running for the current book.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    lateinit var publicKey: String
    lateinit var device: Device

    /**
     * Position in the current book's contents list, shared across the recursive downloadContents
     * calls and their async callbacks. nextBook resets it to 0, and cancel sets it to
     * Int.MAX_VALUE to end the walk.
     */
    private var oedListIndex = 0

    /**
     * Each trigger is built once and reused for all books. setListener is called again before
     * every prepare call, so callbacks go to the book being downloaded now.
     */
    private val downloadBook: DownloadBook by lazy {
        DownloadBookFactory()
    }
    private val downloadActivity: DownloadActivity by lazy {
        DownloadActivityFactory()
    }
    private val downloadEpub: DownloadEpub by lazy {
        DownloadEpubFactory()
    }
    private val downloadMoby: DownloadMoby by lazy {
        DownloadMobyFactory()
    }

    /**
     * Entry point for a book. The book file is downloaded only when it is neither SUCCESSFUL nor
     * DECOMPRESSING and downloadType is not EPUB or OED. For example, a book with downloadType
     * EPUB (2) goes straight to downloadActivity, with no book paths set.
     */
    override fun downloadBook(book: Book) {
        DownloadInformation.currentBookId = book.id
        if (book.downloadStatus != DownloadStatus.SUCCESSFUL &&
            book.downloadStatus != DownloadStatus.DECOMPRESSING && book.downloadType != EPUB && book.downloadType != OED
        ) {
            //Define os diretórios padrão para o livro.
            setBookPaths(book)
            // The status is set before the Realm write so the saved record already shows the
            // download as running.
            book.globalDownloadStatus = DownloadStatus.DOWNLOADING_BOOK_ACTIVITY
            book.cardProgress?.spinProgress()
            bookUpdateListener?.updateBookItem(book)
            // The key and device are copied onto the book before it is stored, so the trigger
            // reads them from the persisted book.
            book.keyCryptography = publicKey
            book.device = device
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            // The listener must be set before prepareDownloadBook, since that call starts the
            // request whose callbacks it handles.
            downloadBook.setListener(DownloadBookListener(book, this))
            downloadBook.prepareDownloadBook(book, bookSpecification)
        } else {
            downloadActivity(book)
        }
    }

    /**
     * Called after the book file has downloaded. It marks both statuses DECOMPRESSING and restarts
     * the byte counter at 0 for the unzip step. Null paths and key are passed as empty strings.
     */
    override fun unzipBook(book: Book) {
        book.globalDownloadStatus = DownloadStatus.DECOMPRESSING
        book.downloadStatus = DownloadStatus.DECOMPRESSING
        LogController.logDebug("starting decompress book")
        book.currentBytesDownloaded = 0L
        bookSpecification.openRealm()
        bookSpecification.update(book)
        bookSpecification.closeRealm()
        bookUpdateListener?.updateBookItem(book)
        downloadUnzip?.unzipBook(
            ZipInfo(
                book.bookPath ?: "",
                book.tempPath ?: "",
                book.compactedPath ?: "",
                book.brkPath ?: "",
                book.keyCryptography ?: ""
            )
        )?.
            subscribeOn(Schedulers.io())?.
            observeOn(AndroidSchedulers.mainThread())?.
            subscribe({ }, {
                // Any unzip error is reported as NO_SPACE_DURING_UNZIP. bookError then checks free
                // space to choose between a SPACE error and a generic one, and in both cases the
                // queue does not move on.
                bookError(book, "NO_SPACE_DURING_UNZIP", it)
            }, {
                // Only on completion is the book file marked SUCCESSFUL. The chain then goes on to
                // the activity step.
                book.downloadStatus = DownloadStatus.SUCCESSFUL
                downloadActivity(book)
            })?.let { compositeDisposable.add(it) }
    }

    override fun downloadActivity(book: Book) {
        val activity = book.activity
        activity?.let{
            // The activity is downloaded only when it is neither finished nor already
            // decompressing and the book asks for it. Otherwise the chain continues with the
            // activity's status: a DECOMPRESSING activity resumes its unzip, and the rest
            // falls through to EPUB, then Moby, then OEDs.
            if(activity.downloadStatus != DownloadStatus.SUCCESSFUL && book.shouldDownloadActivity() && activity.downloadStatus != DownloadStatus.DECOMPRESSING){
                book.globalDownloadStatus = DownloadStatus.DOWNLOADING_BOOK_ACTIVITY
                activity.keyCryptography = publicKey
                bookSpecification.openRealm()
                bookSpecification.update(book)
                bookSpecification.closeRealm()
                bookUpdateListener?.updateBookItem(book)
                // The paths must be set before the folder calls below, which use activityPath and
                // brkPath.
                setBookActivityPaths(book)

                // Removes any earlier activity folder and brk file, then recreates the folder so
                // the new download starts empty.
                FileManager.removeDirectory(activity.activityPath)
                FileManager.deleteFile(activity.brkPath)
                FileManager.createDirectory(activity.activityPath)

                downloadActivity.setListener(DownloadActivityListener(book, activity, this))

                // Progress carries on from the book file. With a book of 40 MB and an activity of
                // 10 MB, the bar starts at 40 of 50.
                book.currentBytesDownloaded = book.fileLength
                book.totalBytesToDownload = book.fileLength + activity.fileLength
                downloadActivity.prepareDownloadActivity(book, activity)
            }else if(activity.downloadStatus == DownloadStatus.DECOMPRESSING){
                unzipActivity(book, activity)
            } else if(book.shouldDownloadEpub()) {
                downloadEpub(book)
            } else if(book.shouldDownloadMoby()){
                downloadMoby(book)
            } else {
                startDownloadContents(book)
            }
        }

        // A book with no activity takes the same fallthrough as a finished activity: EPUB, then
        // Moby, then contents.
        if(activity == null){
            if(book.shouldDownloadEpub()) {
                downloadEpub(book)
            } else if(book.shouldDownloadMoby()){
                downloadMoby(book)
            } else {
                startDownloadContents(book)
            }
        }

    }

    /**
     * Unzips a downloaded activity. Its status is only pushed to the display here; it is persisted
     * later, by the next step's Realm write or by nextBook.
     */
    override fun unzipActivity(book: Book, activity: br.com.fendavo.bookshelf.domain.model.distribuidor.Activity) {
        activity.downloadStatus = DownloadStatus.DECOMPRESSING
        book.globalDownloadStatus = DownloadStatus.DECOMPRESSING
        LogController.logDebug("starting decompress activity")
        book.currentBytesDownloaded = 0L
        updateBookItem(book)

        downloadUnzip?.unzipActivity(activity)?.
            subscribeOn(Schedulers.io())?.
            observeOn(AndroidSchedulers.mainThread())?.
            subscribe({ }, { activityError(book, activity) }, {
                book.globalDownloadStatus = DownloadStatus.SUCCESSFUL
                activity.downloadStatus = DownloadStatus.SUCCESSFUL
                if(book.shouldDownloadEpub()) {
                    downloadEpub(book)
                } else if(book.shouldDownloadMoby()){
                    downloadMoby(book)
                } else {
                    startDownloadContents(book)
                }
            })?.let { compositeDisposable.add(it) }
    }

    /**
     * Single-content download with the caller's own listener. It does not touch oedListIndex, the
     * queue or compositeDisposable.
     */
    fun downloadContent(oed: ContentUI, downloadOedListener: DownloadStatusListener) {
        oed.keyCryptography = publicKey
        // The paths must be set before the download so the content knows where to save and unzip.
        setOedPaths(oed)
        val downloadContent = DownloadContent(downloadOedListener, requestCreator, bookshelfService)
        downloadContent.downloadOed(oed)
    }

    /**
     * Starts the contents step: it saves the OED status, then fetches the book's contents and
     * hands the mapped result to ContentBooksRelationHandler.
     */
    private fun startDownloadContents(book: Book){

        book.globalDownloadStatus = DownloadStatus.DOWNLOADING_BOOK_OED
        bookSpecification.openRealm()
        bookSpecification.update(book)
        bookSpecification.closeRealm()
        bookUpdateListener?.updateBookItem(book)

        // The result is not added to compositeDisposable. A failed contents request ends this book,
        // frees the download slot and moves on to the next queued one.
        bookshelfService.getContentsFromBook(book.id).
            subscribeOn(Schedulers.io()).map { ContentBooksMapper(it) }.
            observeOn(AndroidSchedulers.mainThread()).
            subscribe({ ContentBooksRelationHandler(book)(it) }, { DownloadInformation.currentBookId = ""; nextBook(book) })

    }

    /**
     * Baixa todos os OEDs do livro recursivamente
     *
     * @param book
     * @param oeds
     */
    internal fun downloadContents(book: Book, oeds: List<ContentUI>) {

        // Each call handles at most one item and then recurses, directly or from an async
        // callback, so the list is walked one index per call. This branch runs only while items
        // remain and the book still wants OEDs.
        if (oedListIndex < oeds.size && book.shouldDownloadOed()) {

            val oed = oeds[oedListIndex]

            // The index moves forward before any async work, so the callback that continues the
            // walk takes the following item.
            oedListIndex++
            if(oed.downloadStatus != DownloadStatus.SUCCESSFUL && oed.downloadStatus != DownloadStatus.DECOMPRESSING){
                // Contents not compatible with mobile or not downloadable are skipped without
                // being marked FAILED, so they do not make finishOedDownload fail the book.
                if (oed.compatibleWithMobile && oed.isDownloadable) {
                    book.globalDownloadStatus = DownloadStatus.DOWNLOADING_BOOK_OED
                    oed.downloadStatus = DownloadStatus.DOWNLOADING_BOOK_OED

                    bookSpecification.openRealm()
                    bookSpecification.update(book)
                    bookSpecification.closeRealm()
                    bookUpdateListener?.updateBookItem(book)

                    val downloadContent = DownloadContent(DownloadContentListener(book, oed, this),this.requestCreator, bookshelfService)
                    oed.keyCryptography = publicKey
                    compositeDisposable.add(
                        downloadContent.prepareDownloadOed(Content.mapToContent(oed)).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe({
                                // The fetched info goes to ContentInfoHandler together with the
                                // list, so it can continue the walk.
                                ContentInfoHandler(oed, downloadContent, book, oeds)(it)
                            }, {
                                // A failed info request marks only this content FAILED and moves
                                // on. finishOedDownload later turns that into a failed book.
                                oed.downloadStatus = DownloadStatus.FAILED
                                downloadContents(book, oeds)
                            })
                    )

                }else{
                    downloadContents(book, oeds)
                }
            }else{
                if(oed.downloadStatus == DownloadStatus.DECOMPRESSING){
                    unzipOed(book, oed)
                }else {
                    downloadContents(book, oeds)
                }
            }

        }else if(oedListIndex >= oeds.size && book.shouldDownloadOed()){
            // Reached once the index passes the end of the list, including after cancel sets it to
            // Int.MAX_VALUE.
            finishOedDownload(book,oeds)
        } else {
            // Reached when the book no longer wants OEDs, so the status is worked out without the
            // contents. For example, if the activity FAILED, the result is FAILED even when the
            // book and EPUB succeeded; otherwise it is SUCCESSFUL unless the book or EPUB failed.
            if (book.globalDownloadStatus != DownloadStatus.FAILED) {
                if(book.activity != null && book.activity!!.downloadStatus == DownloadStatus.FAILED){
                    book.globalDownloadStatus = DownloadStatus.FAILED
                } else if(book.downloadStatus != DownloadStatus.FAILED && book.epubDownloadStatus != DownloadStatus.FAILED) {
                    book.globalDownloadStatus = DownloadStatus.SUCCESSFUL
                }else{
                    book.globalDownloadStatus = DownloadStatus.FAILED
                }
            }
            // An update flag overrides the result with UPDATE and is cleared, so it applies only
            // once.
            if (book.isUpdate){
                book.globalDownloadStatus = DownloadStatus.UPDATE
                book.isUpdate = false
            }

            bookUpdateListener?.updateBookItem(book)
            // The current id is cleared before nextBook, which sets it again only if another book
            // is queued.
            DownloadInformation.currentBookId = ""
            nextBook(book)
        }
    }

    /**
     * If any content is FAILED, the book and its content status become FAILED; otherwise the
     * content status becomes SUCCESSFUL. The same activity, book and EPUB rules as in
     * downloadContents then run. Finally UPDATE wins over any result when the book or its activity
     * is in UPDATE or isUpdate is set: a failed content with isUpdate true still ends as UPDATE.
     */
    internal fun finishOedDownload(book: Book,oeds: List<ContentUI>){
        var failed = false
        for(oed in oeds){
            if(oed.downloadStatus == DownloadStatus.FAILED){
                book.globalDownloadStatus = DownloadStatus.FAILED
                book.contentDownloadStatus = DownloadStatus.FAILED
                failed = true
                break
            }
        }
        if (!failed) {
            book.contentDownloadStatus = DownloadStatus.SUCCESSFUL
        }
        if(book.globalDownloadStatus != DownloadStatus.FAILED) {
            if(book.activity != null && book.activity!!.downloadStatus == DownloadStatus.FAILED){
                book.globalDownloadStatus = DownloadStatus.FAILED
            } else if(book.downloadStatus != DownloadStatus.FAILED && book.epubDownloadStatus != DownloadStatus.FAILED) {
                book.globalDownloadStatus = DownloadStatus.SUCCESSFUL
            }else{
                book.globalDownloadStatus = DownloadStatus.FAILED
            }
        }
        if (book.downloadStatus == DownloadStatus.UPDATE){
            book.globalDownloadStatus = DownloadStatus.UPDATE
        }else if(book.activity != null && book.activity!!.downloadStatus == DownloadStatus.UPDATE){
            book.globalDownloadStatus = DownloadStatus.UPDATE
        }
        if(book.isUpdate) {
            book.globalDownloadStatus = DownloadStatus.UPDATE
            book.isUpdate = false
        }

        // This method does not write to the Realm; nextBook stores the final status before
        // starting the next book.
        bookUpdateListener?.updateBookItem(book)
        DownloadInformation.currentBookId = ""
        nextBook(book)
    }

    /**
     * Descompacta um OED
     *
     * @param book
     * @param content
     */
    override fun unzipOed(book: Book, content: ContentUI){
        // Resumes or starts the unzip of one content. The walk continues from the success handler
        // or, on failure, from contentError.
        book.globalDownloadStatus = DownloadStatus.DECOMPRESSING
        content.downloadStatus = DownloadStatus.DECOMPRESSING
        bookUpdateListener?.updateBookItem(book)

        downloadUnzip?.unzipContent(content)?.
            subscribeOn(Schedulers.io())?.
            observeOn(AndroidSchedulers.mainThread())?.
            subscribe({
                // Stores the content as SUCCESSFUL, then walks on with the list fetched again
                // from the book; oedListIndex still points past the item just unzipped.
                UnzipOedSuccessHandler(content, book)(it)
            }, {
                // Any unzip error is reported as NO_SPACE_DURING_UNZIP. contentError decides from
                // free space whether to continue with the next content or stop the queue.
                contentError(book, content, "NO_SPACE_DURING_UNZIP", it)
            })?.
            let { compositeDisposable.add(it) }

    }

    /**
     * Downloads the book's EPUB unless it is already SUCCESSFUL or DECOMPRESSING. In that case it
     * falls through to Moby, then to contents, and else ends the book.
     */
    override fun downloadEpub(book: Book) {
        DownloadInformation.currentBookId = book.id
        if (book.epubDownloadStatus != DownloadStatus.SUCCESSFUL &&
            book.epubDownloadStatus != DownloadStatus.DECOMPRESSING
        ) {

            // The paths are set and the listener is replaced before the Realm write and the
            // prepare call that starts the request.
            setEpubPaths(book)
            downloadEpub.setListener(DownloadEpubListener(book, this))
            book.globalDownloadStatus = DownloadStatus.DOWNLOADING_BOOK_EPUB
            book.keyCryptography = publicKey
            book.device = device

            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            book.cardProgress?.spinProgress()
            bookUpdateListener?.updateBookItem(book)
            downloadEpub.prepareDownloadEpub(book, bookSpecification)

        } else {
            if (book.shouldDownloadMoby()){
                Timber.e("downloadEpub -> downloadMoby")
                downloadMoby(book)
            }else if (book.shouldDownloadOed()){
                startDownloadContents(book)
            }else{
                nextBook(book)
            }
        }
    }

    /**
     * Does nothing when the book has no Epub, so the chain for that book stops here. The unzip
     * uses the Epub's own key, not book.keyCryptography.
     */
    override fun unzipEpub(book: Book) {
        val epub = book.epub
        epub?.let{
            book.globalDownloadStatus = DownloadStatus.DECOMPRESSING
            book.epubDownloadStatus = DownloadStatus.DECOMPRESSING
            book.currentBytesDownloaded = 0L
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)

            downloadUnzip?.unzipBook(ZipInfo(it.epubPath, it.tempPath, it.compactedPath, it.brkPath, it.key))?.
                subscribeOn(Schedulers.io())?.
                observeOn(AndroidSchedulers.mainThread())?.
                subscribe({ }, { error -> epubError(book, "NO_SPACE_DURING_UNZIP", error) }, {

                    // Both statuses are stored as SUCCESSFUL before the chain goes on to Moby,
                    // contents or the next book.
                    book.epubDownloadStatus = DownloadStatus.SUCCESSFUL
                    book.globalDownloadStatus= DownloadStatus.SUCCESSFUL

                    bookSpecification.openRealm()
                    bookSpecification.update(book)
                    bookSpecification.closeRealm()
                    bookUpdateListener?.updateBookItem(book)
                    // Iniciar download Moby
                    if (book.shouldDownloadMoby()){
                        downloadMoby(book)
                    } else if (book.shouldDownloadOed()){
                        startDownloadContents(book)
                    } else {
                        DownloadInformation.currentBookId = ""
                        nextBook(book)
                    }
                })?.let { disposable -> compositeDisposable.add(disposable) }
        }
    }

    /**
     * Same pattern as downloadEpub. After Moby only the contents step or the next book can follow.
     */
    override fun downloadMoby(book: Book) {
        Timber.e("downloadMoby")
        DownloadInformation.currentBookId = book.id
        if (book.mobyDownloadStatus != DownloadStatus.SUCCESSFUL && book.mobyDownloadStatus != DownloadStatus.DECOMPRESSING) {
            setupMobyPaths(book)
            downloadMoby.setListener(DownloadMobyListener(book, this))
            book.globalDownloadStatus = DownloadStatus.DOWNLOADING_BOOK_MOBY
            book.keyCryptography = publicKey
            book.device = device

            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()

            book.cardProgress?.spinProgress()
            bookUpdateListener?.updateBookItem(book)
            downloadMoby.prepareDownloadMoby(book, bookSpecification)

        } else {
            if (book.shouldDownloadOed()){
                startDownloadContents(book)
            }else{
                nextBook(book)
            }
        }
    }

    /**
     * Builds every activity path under book.bookPath, so it relies on setBookPaths having run and
     * on book.activity being non-null. For bookPath ".../42" and activity id 7 it gives
     * ".../42/activities", ".../42/7.zip", ".../42/7_tmp" and ".../42/activity.brk".
     */
    private fun setBookActivityPaths(book: Book) {
        val activityPath: String

        val bookPath = book.bookPath
        activityPath = "$bookPath${File.separator}activities"
        book.activity!!.activityPath = activityPath
        book.activity!!.compactedPath = "$bookPath${File.separator}${book.activity!!.id}.zip"
        book.activity!!.tempPath = "$bookPath${File.separator}${book.activity!!.id}_tmp"
        book.activity!!.brkPath = "$bookPath${File.separator}activity.brk"
    }


    /**
     * Each content gets a folder named after its id under BooksValues.oedPath. The folder is
     * created here before any download.
     */
    internal fun setOedPaths(oed: ContentUI) {
        val path = BooksValues.oedPath + File.separator + oed.id
        FileManager.createDirectory(path)
        oed.contentPath = path
        // Beside the content folder, not in it, so the unzipped files can be moved onto it
        oed.tempPath = path + "_tmp"
        // The brk file sits inside the content folder, while the temp folder sits beside it.
        oed.brkPath = path + File.separator + oed.id + ".brk"
        // The saved file name comes from filePath, or from linkPreview when filePath is empty. The
        // query string and leading folders are stripped, so ".../media/file.zip?token=1" becomes
        // "file.zip" inside the content folder.
        val preview =
            if (oed.filePath.isEmpty()) oed.linkPreview else oed.filePath
        oed.downloadedPath = path + File.separator + preview.split("?").first().split("/").last()
    }

    private fun setEpubPaths(book: Book) {
        // An existing Epub is reused so its other fields are kept; a new one is created only when
        // the book has none.
        val epub = book.epub ?: Epub()
        // For book id 42 this gives ".../42", ".../42.zip", ".../42_tmp" and ".../42.brk", all
        // side by side under bookEpubPath.
        epub.epubPath = BooksValues.bookEpubPath+ File.separator + book.id
        epub.compactedPath = BooksValues.bookEpubPath+ File.separator + book.id+ ".zip"
        epub.tempPath = BooksValues.bookEpubPath + File.separator + book.id + "_tmp"
        epub.brkPath = BooksValues.bookEpubPath+ File.separator + book.id + ".brk"
        book.epub = epub
    }

    private fun setupMobyPaths(book: Book) {
        // Same layout as the EPUB paths, with "book-" before the id, for example ".../book-42.zip"
        // under bookMobyPath.
        val moby = book.moby ?: Moby()
        moby.mobyPath = BooksValues.bookMobyPath+ File.separator + "book-" + book.id
        moby.compactedPath = BooksValues.bookMobyPath+ File.separator + "book-" + book.id + ".zip"
        moby.tempPath = BooksValues.bookMobyPath + File.separator + "book-" + book.id + "_tmp"
        moby.brkPath = BooksValues.bookMobyPath+ File.separator + "book-" + book.id + ".brk"
        book.moby = moby
    }


    /**
     * The zip and temp paths sit beside the book folder, while the brk file goes inside it.
     * bookPath is assigned first because brkPath is built from it.
     */
    fun setBookPaths(book: Book) {
        book.bookPath = BooksValues.bookRootPath + File.separator + book.id
        book.compactedPath =
            BooksValues.bookRootPath + File.separator + book.id + ".zip"
        book.tempPath =
            BooksValues.bookRootPath + File.separator + book.id + "_tmp"
        book.brkPath = book.bookPath + File.separator + book.id + ".brk"

    }

    /**
     * Passa para o próximo livro na fila
     */
    override fun nextBook(book: Book) {
        // Resets the contents walk so the next book starts at its first content.
        oedListIndex = 0

        // Stores the finished book's final status. Many end paths only change it in memory before
        // calling this.
        bookSpecification.openRealm()
        bookSpecification.update(book)
        bookSpecification.closeRealm()

        updateBookItem(book)
        // Clears only after the current book is done and before the next one subscribes, so the
        // new book's subscriptions are not disposed.
        compositeDisposable.clear()

        // The head of the queue is taken first. With an empty queue nothing else starts, and
        // currentBookId keeps whatever the caller left in it.
        if (DownloadInformation.downloadQueue.size > 0) {
            val nextBook = DownloadInformation.downloadQueue.removeAt(0)
            nextBook.isInQueue = false

            DownloadInformation.currentBookId = nextBook.id
            downloadBook(nextBook)
        }
    }

    /**
     * Always marks the content and the book's content status FAILED. What happens next depends on
     * the error code.
     */
    override fun contentError(book: Book, content: ContentUI, error: String, throwable: Throwable?) {
        // next: stop retrying the contents; continueQueue: move on to the next queued book
        var next = false
        var continueQueue = true
        when (error) {
            //Exceções altamente propensas a serem erros do SO
            "NO_SPACE_DURING_UNZIP", "1001" -> {
                // With space reported, the failure is logged and the walk goes on to the next
                // content. Without space, the SPACE error is shown and both flags stop all further
                // work, including the queue.
                if (DiskStorage.hasSpaceAvailable(200L)){
                    LogController.logCrashReportError(
                        book.id,
                        content.id,
                        throwable
                    )
                    book.errorType = DownloadHighLevelErrorsEnum.GENERIC_MATERIAL.ordinal
                } else {
                    book.errorType = DownloadHighLevelErrorsEnum.SPACE.ordinal
                    bookUpdateListener?.showBookError("NO_SPACE")
                    LogController.logCrashReportError(
                        book.id,
                        content.id,
                        Exception("No space available to unzip content")
                    )
                    // next true with continueQueue false: neither downloadContents nor nextBook
                    // runs, so this book and the queue stay stopped.
                    next = true
                    continueQueue = false
                }
            }

            //Material não distribuído
            "BKS002" -> {
                book.errorType = DownloadHighLevelErrorsEnum.NOT_DISTRIBUTED.ordinal
                // Not-distributed and not-found content end this book at once. Its remaining
                // contents are skipped and the queue goes on.
                next = true
            }

            //Material não encontrado no servidor
            "BKS001" -> {
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_MATERIAL.ordinal
                bookUpdateListener?.showBookError(error)
                book.expiredDistribution = true
                next = true
            }

            //Erros de conexão
            "408", "CONNECTION_LOST", "1009", "1004" -> {
                // Connection errors only set the error type; the walk goes on with the next
                // content.
                book.errorType = DownloadHighLevelErrorsEnum.CONNECTION.ordinal
            }

            //Erros de espaço
            "NO_SPACE_BEFORE_DOWNLOAD" -> {
                book.errorType = DownloadHighLevelErrorsEnum.SPACE.ordinal
                bookUpdateListener?.showBookError(error)
                next = true
                continueQueue = false
            }

            else -> {
                LogController.logCrashReportError(
                    book.id,
                    content.id,
                    throwable
                )
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_MATERIAL.ordinal
            }
        }

        DownloadInformation.currentBookId = ""

        content.downloadStatus = DownloadStatus.FAILED
        book.contentDownloadStatus = DownloadStatus.FAILED
        this.updateBookItem(book)

        if (next) {
            if (continueQueue) {
                nextBook(book)
            }
        } else {
            // Continues with the book's stored contents list from the current index, so the failed
            // item is not retried.
            downloadContents(book, book.contentsFromBook)
        }

    }

    /**
     * Marks the book file and the book FAILED. next decides whether the queue moves on or the
     * failure is only stored.
     */
    override fun bookError(book: Book, error: String, throwable: Throwable?) {

        val next = when (error) {
            //Erros de Conexão

            "CONNECTION_LOST", "1009", "408", "1004" -> {
                book.errorType = DownloadHighLevelErrorsEnum.CONNECTION.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }
            "A2", "J2" -> {
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_PDF.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }
            //Material não distribuído
            "BKS002" -> {
                book.errorType = DownloadHighLevelErrorsEnum.NOT_DISTRIBUTED.ordinal
                true
            }

            //Material não encontrado no servidor
            "BKS001" -> {
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_PDF.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }

            //Erros de espaço
            "NO_SPACE_BEFORE_DOWNLOAD" -> {
                book.errorType = DownloadHighLevelErrorsEnum.SPACE.ordinal
                bookUpdateListener?.showBookError(error)
                false
            }
            "NO_SPACE_DURING_UNZIP", "1001" -> {
                if (DiskStorage.hasSpaceAvailable(200L)){
                    LogController.logCrashReportError(
                        book.id,
                        throwable = throwable
                    )
                    book.errorType = DownloadHighLevelErrorsEnum.GENERIC_PDF.ordinal
                } else {
                    book.errorType = DownloadHighLevelErrorsEnum.SPACE.ordinal
                    bookUpdateListener?.showBookError("NO_SPACE")
                    LogController.logCrashReportError(
                        book.id,
                        throwable = Exception("No space available to unzip PDF")
                    )
                }
                false
            }

            else -> {
                LogController.logCrashReportError(
                    book.id,
                    throwable = throwable
                )
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_PDF.ordinal
                false
            }
        }

        DownloadInformation.currentBookId = ""

        book.downloadStatus = DownloadStatus.FAILED
        book.globalDownloadStatus = DownloadStatus.FAILED
        this.updateBookItem(book)


        // Without next, the failed status is written to the Realm here, since nextBook, which
        // would store it, is not called.
        if (next) {
            nextBook(book)
        } else {
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
        }
    }

    /**
     * Any activity failure ends the book and starts the next queued one.
     */
    override fun activityError(book: Book, activity: br.com.fendavo.bookshelf.domain.model.distribuidor.Activity) {
        DownloadInformation.currentBookId = ""
        activity.downloadStatus = DownloadStatus.FAILED
        book.globalDownloadStatus = DownloadStatus.FAILED
        this.updateBookItem(book)
        nextBook(book)
    }

    /**
     * Same codes as bookError, but unzip failures with space still available and unknown errors
     * continue the queue. Only the two space cases stop it.
     */
    override fun epubError(book: Book, error: String, throwable: Throwable?) {
        val next = when (error) {
            //Erros de Conexão
            "CONNECTION_LOST", "1009", "408", "1004" -> {
                book.errorType = DownloadHighLevelErrorsEnum.CONNECTION.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }
            "A2", "J2" -> {
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_EPUB.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }
            //Material não distribuído
            "BKS002" -> {
                book.errorType = DownloadHighLevelErrorsEnum.NOT_DISTRIBUTED.ordinal
                true
            }

            //Material não encontrado no servidor
            "BKS001" -> {
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_EPUB.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }

            //Erros de espaço
            "NO_SPACE_BEFORE_DOWNLOAD" -> {
                book.errorType = DownloadHighLevelErrorsEnum.SPACE.ordinal
                bookUpdateListener?.showBookError(error)
                false
            }
            "NO_SPACE_DURING_UNZIP", "1001" -> {
                if (DiskStorage.hasSpaceAvailable(200L)){
                    LogController.logCrashReportError(
                        book.id,
                        throwable = throwable
                    )
                    book.errorType = DownloadHighLevelErrorsEnum.GENERIC_EPUB.ordinal
                    true
                } else {
                    book.errorType = DownloadHighLevelErrorsEnum.SPACE.ordinal
                    bookUpdateListener?.showBookError("NO_SPACE")
                    LogController.logCrashReportError(
                        book.id,
                        throwable = Exception("No space available to unzip EPUB")
                    )
                    false
                }
            }

            else -> {
                LogController.logCrashReportError(
                    book.id,
                    throwable = throwable
                )
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_EPUB.ordinal
                true
            }

        }


        DownloadInformation.currentBookId = ""
        book.epubDownloadStatus = DownloadStatus.FAILED
        book.globalDownloadStatus = DownloadStatus.FAILED
        this.updateBookItem(book)


        // When next is false, the failed status is only kept in memory and shown; nothing here
        // writes it to the Realm.
        if (next) {
            nextBook(book)
        }
    }

    /**
     * Stops the current book by disposing pending unzips and requests, then cancelling the trigger
     * that matches globalDownloadStatus. It does not call nextBook, so the queue does not advance
     * from here.
     */
    fun cancel(book: Book) {

        compositeDisposable.clear()
        when(book.globalDownloadStatus){
            DownloadStatus.DOWNLOADING_BOOK_ACTIVITY -> {
                downloadBook.cancelRequests()
            }
            DownloadStatus.DOWNLOADING_BOOK_EPUB -> {
                downloadEpub.cancelRequests()
            }
            DownloadStatus.DOWNLOADING_BOOK_MOBY -> {
                downloadMoby.cancelRequests()
            }
            DownloadStatus.DOWNLOADING_BOOK_OED -> {
                // Makes the next downloadContents call reach finishOedDownload, which ends the
                // book and calls nextBook. Other statuses, such as DECOMPRESSING, are only stopped
                // by the clear above.
                oedListIndex = Int.MAX_VALUE
            }
            else -> {}
        }

    }

    /**
     * Display only; this does not write to the Realm.
     */
    override fun updateBookItem(book: Book) {
        bookUpdateListener?.updateBookItem(book)
    }



    /**
     * Mirrors unzipEpub with the Moby paths and key. Nothing happens when book.moby is null.
     */
    override fun unzipMoby(book: Book) {
        book.moby?.let{
            book.globalDownloadStatus = DownloadStatus.DECOMPRESSING
            book.mobyDownloadStatus = DownloadStatus.DECOMPRESSING
            book.currentBytesDownloaded = 0L
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)

            downloadUnzip?.unzipBook(ZipInfo(it.mobyPath, it.tempPath, it.compactedPath, it.brkPath, it.key))?.
            subscribeOn(Schedulers.io())?.
            observeOn(AndroidSchedulers.mainThread())?.
            subscribe({ }, { error -> mobyError(book, "NO_SPACE_DURING_UNZIP", error) }, {

                book.mobyDownloadStatus = DownloadStatus.SUCCESSFUL
                book.globalDownloadStatus= DownloadStatus.SUCCESSFUL

                bookSpecification.openRealm()
                bookSpecification.update(book)
                bookSpecification.closeRealm()
                bookUpdateListener?.updateBookItem(book)

                // After a Moby unzip only the contents step or the next book can follow.
                if (book.shouldDownloadOed()){
                    startDownloadContents(book)
                } else {
                    DownloadInformation.currentBookId = ""
                    nextBook(book)
                }
            })?.let { disposable -> compositeDisposable.add(disposable) }
        }
    }

    /**
     * Same decision table as epubError with Moby error types. Only the two space cases keep the
     * queue from moving on.
     */
    override fun mobyError(book: Book, error: String, throwable: Throwable?) {
        val next = when (error) {
            //Erros de Conexão
            "CONNECTION_LOST", "1009", "408", "1004" -> {
                book.errorType = DownloadHighLevelErrorsEnum.CONNECTION.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }
            "A2", "J2" -> {
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_MOBY.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }
            //Material não distribuído
            "BKS002" -> {
                book.errorType = DownloadHighLevelErrorsEnum.NOT_DISTRIBUTED.ordinal
                true
            }

            //Material não encontrado no servidor
            "BKS001" -> {
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_MOBY.ordinal
                bookUpdateListener?.showBookError(error)
                true
            }

            //Erros de espaço
            "NO_SPACE_BEFORE_DOWNLOAD" -> {
                book.errorType = DownloadHighLevelErrorsEnum.SPACE.ordinal
                bookUpdateListener?.showBookError(error)
                false
            }
            "NO_SPACE_DURING_UNZIP", "1001" -> {
                if (DiskStorage.hasSpaceAvailable(200L)){
                    LogController.logCrashReportError(
                        book.id,
                        throwable = throwable
                    )
                    book.errorType = DownloadHighLevelErrorsEnum.GENERIC_MOBY.ordinal
                    true
                } else {
                    book.errorType = DownloadHighLevelErrorsEnum.SPACE.ordinal
                    bookUpdateListener?.showBookError("NO_SPACE")
                    LogController.logCrashReportError(
                        book.id,
                        throwable = Exception("No space available to unzip Moby")
                    )
                    false
                }
            }

            else -> {
                LogController.logCrashReportError(
                    book.id,
                    throwable = throwable
                )
                book.errorType = DownloadHighLevelErrorsEnum.GENERIC_MOBY.ordinal
                true
            }

        }


        DownloadInformation.currentBookId = ""
        book.mobyDownloadStatus = DownloadStatus.FAILED
        book.globalDownloadStatus = DownloadStatus.FAILED
        this.updateBookItem(book)


        if (next) {
            nextBook(book)
        }
    }

}
