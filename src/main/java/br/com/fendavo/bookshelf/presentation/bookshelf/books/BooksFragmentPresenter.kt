/*
 * Drives the books screen: it loads the user's book list, opens EPUB and MOBY readers (or an
 * external web view), and starts, continues or deletes downloads for each book. Most flows get an
 * Rx stream from BooksInteractor, move it to the Android main thread, register it with
 * addSubscription and reach the view only through safeView. The shared flag
 * BookListUtil.isFirstLoad picks which screens show while the list loads, and
 * DownloadInformation.downloadQueue is cleared here. Book objects are changed in place and then
 * saved through a new BookRepository that is opened and closed around each update. The presenter
 * also serves as the BookUpdateListener it hands to the interactor.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import br.com.fendavo.bookshelf.domain.bookshelf.books.BooksInteractor
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.domain.model.distribuidor.Category
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.service.moby.MobyReaderService
import br.com.fendavo.bookshelf.service.template.TemplateService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.content_book.ContentBookRepository
import br.com.fendavo.bookshelf.storage.database.repository.moby.MobyReaderSpecification
import br.com.fendavo.bookshelf.storage.database.repository.template.TemplateSpecification
import br.com.fendavo.bookshelf.storage.database.repository.user.UserRepository
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.mvp.base.BasePresenter

import com.bumptech.glide.RequestManager

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import java.io.IOException

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope

import retrofit2.HttpException

class BooksFragmentPresenter(
    private val interactor: BooksInteractor
) : BasePresenter<BooksFragmentContract.View>(), BooksFragmentContract.Presenter, BookUpdateListener, KoinComponent {

    /**
     * Taken from Koin once at construction; the Glide RequestManager is resolved from it lazily,
     * on first use.
     */
    private val rootScope: Scope = getKoin().rootScope

    private val glide: RequestManager by lazy {
        rootScope.get()
    }

    override fun loadUser(userId: String): BookshelfUser {
        return interactor.loadUser(userId)
    }

    /**
     * On success the list is shown (filtered when a filter is active); on any error the offline
     * list is shown instead.
     */
    override fun loadBooks(
        bookshelfUser: BookshelfUser,
        deviceId: String,
        screenDensity: String
    ) {
        // BookListUtil.isFirstLoad is shared global state. On the first load the shelf is hidden
        // behind a loading screen; on later refreshes the current shelf stays visible.
        if (BookListUtil.isFirstLoad) {
            safeView { hideBookshelfScreen() }
            safeView { hideWarningScreen() }
            safeView { showLoadingScreen() }
        } else {
            safeView { showBookshelfScreen() }
            safeView { hideWarningScreen() }
            safeView { hideLoadingScreen() }
        }

        // Switching to the main thread first means every view call in the handlers below runs on
        // the UI thread.
        val observable = interactor.loadBooks(bookshelfUser, deviceId, screenDensity)
            .observeOn(AndroidSchedulers.mainThread())

        addSubscription(
            observable.subscribe(
                { books ->
                    when {
                        // An empty result only changes the screen on the first load, where the
                        // spinner becomes the warning screen; on a refresh the list already shown
                        // is left as it is.
                        books.isEmpty() -> {
                            if (BookListUtil.isFirstLoad) {
                                safeView { hideLoadingScreen() }
                                safeView { loadWarningScreen() }
                            }
                        }
                        else -> {
                            // Cleared only once a non-empty list arrives, so a first load that
                            // returns empty will again show the loading screen on the next call.
                            BookListUtil.isFirstLoad = false
                            safeView { hideLoadingScreen() }
                            safeView { hideWarningScreen() }
                            safeView { showBookshelfScreen() }
                            // With an active filter the list goes through filterBooks and reaches
                            // the view through showFilterBooks, not showBooks.
                            if (interactor.isFiltering()) {
                                filterBooks(getFilter(), books)
                            } else {
                                safeView { showBooks(books) }
                            }
                            safeView { closeRefresh() }
                        }
                    }
                },
                { error ->
                    safeView { hideWarningScreen() }
                    safeView { hideLoadingScreen() }
                    safeView { showBookshelfScreen() }
                    // The error path always shows the shelf before it falls back to the offline
                    // list.
                    error.message?.let { LogController.logError("loadBooks Error: $it") }
                    // Only a 403 response body is inspected. For example, {"Code":"J2"} calls
                    // onDeviceBlockedError, while {"Code":"X1"} or a body with no Code key adds
                    // nothing past the offline fallback.
                    if (error is HttpException && error.code() == 403) {
                        val errorResponse = error.response()
                        var errorBody: ResponseBody? = null
                        try {
                            errorBody = errorResponse?.errorBody()
                            val json = JSONObject(errorBody!!.string())
                            if (json.has("Code")) {
                                val errorCode = json.getString("Code")
                                if (errorCode.contentEquals("J2"))
                                    safeView { onDeviceBlockedError() }
                            }
                        } catch (e: JSONException) {
                            LogController.logError("loadBooks Error: " + error.message)
                        } catch (e: IOException) {
                            LogController.logError("loadBooks Error: " + error.message)
                        }
                    }
                    // Runs for every error, including the 403 case, so the user still sees locally
                    // stored books.
                    getOfflineBooks(bookshelfUser)
                    safeView { closeRefresh() }
                },
                {
                    safeView { closeRefresh() }
                    LogController.logInfo("onCompleted")
                }
            )
        )
    }

    /**
     * Shows the books the interactor returns as offline books, together with the offline-load
     * error notice. This subscription has no error handler.
     */
    private fun getOfflineBooks(bookshelfUser: BookshelfUser) {
        val observable = interactor.loadOfflineBooks(bookshelfUser)
            .observeOn(AndroidSchedulers.mainThread())

        addSubscription(
            observable.subscribe { books ->
                safeView {
                    showOfflineLoadBooksError()
                    showBooks(books)
                }
            }
        )
    }

    override fun checkTemplateUpdate(
        activityService: TemplateService,
        templateSpecification: TemplateSpecification,
        requestCreator: RequestCreator,
        newTemplate: Template
    ) {
        interactor.checkTemplateUpdate(
            activityService,
            templateSpecification,
            requestCreator,
            newTemplate
        )
    }

    override fun checkMobyReaderUpdateUpdate(
        mobyService: MobyReaderService,
        mobyReaderSpecification:
        MobyReaderSpecification,
        requestCreator: RequestCreator,
        newMobyReader: MobyReader
    ) {
        interactor.checkMobyReaderUpdate(
            mobyService,
            mobyReaderSpecification,
            requestCreator,
            newMobyReader
        )
    }

    /**
     * The result is only logged. The success message is logged through logError as well.
     */
    override fun validateTokenWithLanmeza() {
        val observable = interactor.validateTokenWithLanmeza()
            .observeOn(AndroidSchedulers.mainThread())

        addSubscription(
            observable.subscribe(
                { response ->
                    LogController.logError(Companion.TOKEN_VALIDATE_SUCCESS)
                },
                { error ->
                    LogController.logError(Companion.TOKEN_ERROR)
                    LogController.logError(error?.localizedMessage)
                }
            )
        )
    }

    /**
     * The filter lives in the interactor, so it is the same state that interactor.isFiltering
     * checks in loadBooks.
     */
    override fun getFilter(): BookFilter = interactor.filter

    /**
     * A null result reaches the view as an empty list because of orEmpty.
     */
    override fun filterBooks(filter: BookFilter, bookList: List<Book>) {
        val observable = interactor.filterBooks(filter, bookList)
            .observeOn(AndroidSchedulers.mainThread())

        addSubscription(
            observable.subscribe { books ->
                safeView { showFilterBooks(books.orEmpty()) }
            }
        )
    }

    /**
     * Cases are tried in order: an isEduAll link, then a local MOBY file, then a fetch of the file
     * from the interactor.
     */
    override fun openMoby(book: Book) {

        val bookMoby = book.moby
        val mobyKey = bookMoby?.key.orEmpty()
        val mobyPath = bookMoby?.mobyPath.orEmpty()
        val bookIsEduAll: String? = book.isEduAll
        val bookId = book.id

        when {
            // A non-empty isEduAll value is used as the URL for a ContentWebView opened with the
            // current access token. Nothing opens if primaryInfo is null.
            bookIsEduAll.orEmpty().isNotEmpty() -> {
                safeView {

                    val authToken: String = ApiState.tokenManager.getAccessToken()
                    val url: String? = book.isEduAll
                    val fragment = if (url != null) {
                        ContentWebView.newInstance(url, authToken)
                    } else null

                    safeView {
                        fragment?.let { safeFragment ->
                            book.primaryInfo?.let { primaryInfo ->
                                openExternalLink(safeFragment, primaryInfo)
                            }
                        }
                    }
                }
            }
            // Because && binds tighter than ||, a mobyDownloadStatus of UPDATE selects this branch
            // on its own, without the path and key checks.
            mobyPath.isNotEmpty() && mobyKey.isNotEmpty() && book.mobyDownloadStatus == DownloadStatus.SUCCESSFUL ||
                    book.mobyDownloadStatus == DownloadStatus.UPDATE -> {
                safeView { openMoby(BooksValues.bookMobyPath.orEmpty(), mobyKey, book) }
            }
            else -> {
                // Fetches the MOBY file. On success the book's paths are set and saved before the
                // reader opens. If the returned path or key is empty, a MOBY error shows instead.
                // Any failure shows the offline screen with true.
                val observable = interactor.getMobyFile(book)
                    .observeOn(AndroidSchedulers.mainThread())

                addSubscription(
                    observable.subscribe(
                        { bookFile ->
                            val mobyFilePath = bookFile.filePath.orEmpty()
                            val mobyKeyFile = bookFile.keyCryptography.orEmpty()
                            // Called before the repository update, so whatever setBookPaths sets
                            // on book is part of the saved record.
                            DownloadController.setBookPaths(book)
                            // A new repository is opened, used for the one update and closed
                            // again; the same pattern appears in the other methods that save a
                            // book.
                            BookRepository().let { it.openRealm(); it.update(book); it.closeRealm() }
                            safeView {
                                if (mobyFilePath.isNotEmpty() && mobyKeyFile.isNotEmpty()) {
                                    openMoby(mobyFilePath, mobyKeyFile, book)
                                } else {
                                    showMobyError()
                                }
                            }
                        },
                        {
                            it.printStackTrace()
                            safeView { showOfflineScreen(true) }
                        }
                    )
                )
            }
        }
    }

    /**
     * Same flow as openMoby, minus the web-link and UPDATE cases. Only a SUCCESSFUL status with a
     * non-empty path and key opens the file directly.
     */
    override fun openEpub(book: Book) {

        val bookEpub = book.epub
        val epubPath = bookEpub?.epubPath.orEmpty()
        val epubKey = bookEpub?.key.orEmpty()
        val bookId = book.id

        when {
            epubPath.isNotEmpty() && epubKey.isNotEmpty() && book.epubDownloadStatus == DownloadStatus.SUCCESSFUL ->
                safeView { openEpub(bookId, epubPath, epubKey, book.title) }
            else -> {
                // doOnNext comes before observeOn, so the category list is built on whatever
                // thread the interactor emits on. Each category image is queued in Glide's
                // download-only cache so it is ready later.
                val observable = interactor.getEpubFile(book)
                    .doOnNext { bookFile ->
                        val categoryList = RealmList<Category>()

                        bookFile.categories?.forEach {
                            categoryList.add(it)
                            glide.downloadOnly().load(it.url).submit()
                        }

                        // Replaces the book's categories rather than merging with them; the change
                        // is saved by the success handler below.
                        book.categories = categoryList
                    }
                    .observeOn(AndroidSchedulers.mainThread())

                addSubscription(
                    observable.subscribe(
                        { bookFile ->
                            val epubFilePath = bookFile.filePath.orEmpty()
                            val epubKeyFile = bookFile.keyCryptography.orEmpty()
                            DownloadController.setBookPaths(book)
                            BookRepository().let { it.openRealm(); it.update(book); it.closeRealm() }
                            safeView {
                                if (epubFilePath.isNotEmpty() && epubKeyFile.isNotEmpty()) {
                                    openEpub(bookId, epubFilePath, epubKeyFile, book.title)
                                } else {
                                    showEpubError()
                                }
                            }
                        },
                        {
                            it.printStackTrace()
                            safeView { showOfflineScreen(true) }
                        }
                    )
                )
            }
        }
    }

    override fun getMobyVersion(mobyReaderDB: MobyReaderSpecification): String =
        interactor.getMobyVersion(mobyReaderDB)

    override fun isBookDownloaded(book: Book): Boolean =
        interactor.isBookDownloaded(book)

    override fun isContentDownloaded(book: Book): Boolean =
        interactor.isContentDownloaded(book)

    override fun isEpubDownloaded(book: Book): Boolean =
        interactor.isEpubDownloaded(book)

    fun isMobyDownloaded(book: Book): Boolean =
        interactor.isMobyDownloaded(book)

    override fun updateBookItem(book: Book) {
        safeView { updateBookView(book) }
    }

    override fun showBookError(errorCode: String) {
        safeView { showBookError(errorCode) }
    }

    /**
     * Only one branch runs, in priority order: PDF, then EPUB, then MOBY, then OED. The first
     * selected format not yet downloaded starts the download, and the later formats are passed as
     * flags. For example, with PDF and EPUB checked and neither downloaded, startDownloadBook gets
     * epub=true.
     */
    override fun downloadSelectedFiles(
        book: Book,
        downloadActions: DownloadActions,
        pdfChecked: Boolean,
        epubChecked: Boolean,
        oedChecked: Boolean,
        mobyChecked: Boolean,
        online: Boolean
    ) {

        when {
            pdfChecked && !isBookDownloaded(book) -> {
                //SELECIONOU O PDF E AINDA NÃO FOI BAIXADO
                when {
                    // When offline, nothing starts; false is passed to showOfflineScreen here,
                    // while the reader-open failures pass true.
                    !online -> {
                        safeView { showOfflineScreen(false) }
                    }
                    // Starts fresh unless the global status is FAILED, or both the global status
                    // and the PDF status are PAUSED; those cases resume through continueDownload.
                    // For example, global PAUSED with a PDF status that is not PAUSED starts a new
                    // download.
                    book.globalDownloadStatus != DownloadStatus.FAILED &&
                            (book.globalDownloadStatus != DownloadStatus.PAUSED ||
                                    book.downloadStatus != DownloadStatus.PAUSED) -> {
                        // Gives the card a spinning progress indicator before the download actions
                        // are called.
                        book.cardProgress?.spinProgress()
                        downloadActions.startDownloadBook(
                            book,
                            oedChecked && !isContentDownloaded(
                                book
                            ),
                            epubChecked && !isEpubDownloaded(
                                book
                            ),
                            mobyChecked && !isMobyDownloaded(
                                book
                            )
                        )
                    }
                    else -> {
                        downloadActions.continueDownload(book)
                    }
                }
            }
            epubChecked && !isEpubDownloaded(book) -> {
                //SELECIONOU O EPUB E AINDA NÃO FOI BAIXADO
                when {
                    !online -> {
                        safeView { showOfflineScreen(false) }
                    }
                    // Same rule as the PDF branch, but checks epubDownloadStatus for the paused
                    // case.
                    book.globalDownloadStatus != DownloadStatus.FAILED &&
                            (book.globalDownloadStatus != DownloadStatus.PAUSED ||
                                    book.epubDownloadStatus != DownloadStatus.PAUSED) -> {
                        book.cardProgress?.spinProgress()
                        downloadActions.startDownloadEpub(
                            book,
                            oedChecked && !isContentDownloaded(
                                book
                            ),
                            mobyChecked && !isMobyDownloaded(
                                book
                            )
                        )
                    }
                    else -> {
                        downloadActions.continueDownload(book)
                    }
                }
            }
            mobyChecked && !isMobyDownloaded(book) -> {
                //SELECIONOU O MOBY E AINDA NÃO FOI BAIXADO
                when {
                    !online -> {
                        safeView { showOfflineScreen(false) }
                    }
                    // Same rule again, this time with mobyDownloadStatus.
                    book.globalDownloadStatus != DownloadStatus.FAILED &&
                            (book.globalDownloadStatus != DownloadStatus.PAUSED ||
                                    book.mobyDownloadStatus != DownloadStatus.PAUSED) -> {
                        book.cardProgress?.spinProgress()
                        downloadActions.startDownloadMoby(
                            book,
                            oedChecked && !isContentDownloaded(
                                book
                            )
                        )
                    }
                    else -> {
                        downloadActions.continueDownload(book)
                    }
                }
            }
            oedChecked && !isContentDownloaded(book) -> {
                //SELECIONOU A OED E AINDA NÃO FOI BAIXADA
                when {
                    !online -> {
                        safeView { showOfflineScreen(false) }
                    }
                    // For OED the paused check uses downloadStatus, the same field as the PDF
                    // branch.
                    book.globalDownloadStatus != DownloadStatus.FAILED &&
                            (book.globalDownloadStatus != DownloadStatus.PAUSED ||
                                    book.downloadStatus != DownloadStatus.PAUSED) -> {
                        book.cardProgress?.spinProgress()
                        downloadActions.startDownloadOeds(book)
                    }
                    else -> {
                        downloadActions.continueDownload(book)
                    }
                }
            }
        }
    }

    /**
     * If the book is shared, deleting PDF, EPUB or MOBY files is refused. Deleting contents is
     * also refused when any of the book's contents is shared. Otherwise deleteFiles runs with
     * keepSharedContents=false.
     */
    override fun deleteSelectedFiles(
        book: Book,
        downloadActions: DownloadActions,
        selectionStatus: SelectionStatusView
    ) {

        when {
            (selectionStatus.pdfChecked || selectionStatus.epubChecked || selectionStatus.mobyChecked) &&
                    isBookShared(book) -> safeView { showSharedOedDeletionError(book, true, selectionStatus) }
            selectionStatus.contentChecked && (isBookShared(book) || hasSharedContents(book)) -> {
                // The boolean tells the view which kind of refusal this is: true for the file
                // formats above, false for contents.
                safeView { showSharedOedDeletionError(book,false, selectionStatus) }
            }
            else -> deleteFiles(book, selectionStatus, downloadActions, false)
        }
    }

    /**
     * Clears the whole global download queue, not only these books. Then each book in the list
     * that was marked queued is unmarked, saved and refreshed on screen.
     */
    override fun removeBooksFromQueue(bookList: List<Book>) {
        DownloadInformation.downloadQueue.clear()

        bookList.filter { it.isInQueue }.forEach {
            it.isInQueue = false
            BookRepository().let { rep -> rep.openRealm(); rep.update(it); rep.closeRealm() }
            updateBookItem(it)
        }
    }

    /**
     * Marks the book DELETING and refreshes its card, then deletes the files on the io scheduler.
     * On success the book is saved and refreshed. On failure the previous status is restored in
     * memory only, without a save.
     */
    override fun deleteFiles(
        book: Book,
        selectionStatus: SelectionStatusView,
        downloadActions: DownloadActions,
        keepSharedContents: Boolean
    ) {
        val previousStatus = book.globalDownloadStatus
        book.globalDownloadStatus = DownloadStatus.DELETING
        updateBookItem(book)
        addSubscription(
            Completable.fromAction {
                // Contents are deleted whenever they are selected. The other formats are removed
                // only if they are selected and the interactor reports them as downloaded.
                if (selectionStatus.contentChecked)
                    downloadActions.deleteAllContents(book, keepSharedContents)
                if (selectionStatus.mobyChecked && isMobyDownloaded(book))
                    downloadActions.excludeMoby(book)
                if (selectionStatus.epubChecked && isEpubDownloaded(book))
                    downloadActions.excludeEpub(book)
                if (selectionStatus.pdfChecked && isBookDownloaded(book))
                    downloadActions.excludeBook(book)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    BookRepository().let {
                        it.openRealm(); it.update(book); it.closeRealm()
                    }
                    updateBookItem(book)
                }, { error ->
                    LogController.logError("deleteFiles Error: " + error.message)
                    book.globalDownloadStatus = previousStatus
                    updateBookItem(book)
                })
        )
    }

    /**
     * Opens a ContentBookRepository for this one query on the book's content relations, then
     * closes it before returning.
     */
    private fun hasSharedContents(book: Book): Boolean {
        val repository = ContentBookRepository()
        repository.openRealm()

        val result = repository.hasSharedContents(book.contentBooksRelation.toList())
        repository.closeRealm()

        return result
    }

    private fun isBookShared(book: Book): Boolean {
        val repository = UserRepository().apply { openRealm() }
        // also closes the repository after the result is computed and before it is returned.
        return repository.isBookShared(book.id).also { repository.closeRealm() }
    }

    /**
     * Divides by 1024 and moves to the next unit whenever the value is above 1000. For example,
     * 1,000,000 bytes gives 976.6 KB, and 1,572,864 bytes gives 1536 KB, which becomes 1.5 MB. GB
     * is the largest unit.
     */
    override fun getFormatedSize(fileSize: Long): String {
        var downloadSize: Float = fileSize / 1024.0f
        var downloadSizeActual: String =
            String.format("%.1f KB", downloadSize)
        if (downloadSize > 1000) {
            downloadSize /= 1024
            downloadSizeActual =
                String.format("%.1f MB", downloadSize)

            if (downloadSize > 1000) {
                downloadSize /= 1024
                downloadSizeActual =
                    String.format("%.1f GB", downloadSize)
            }
        }



        return downloadSizeActual
    }

    /**
     * True while the book is queued, or while its global status is one of the four busy states
     * listed.
     */
    override fun isbookDownloading(book: Book): Boolean {
        return book.isInQueue || book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_ACTIVITY ||
                book.globalDownloadStatus == DownloadStatus.CANCELING || book.globalDownloadStatus == DownloadStatus.DELETING ||
                book.globalDownloadStatus == DownloadStatus.DECOMPRESSING
    }

    /**
     * Only warms Glide's cache with the category images; nothing is shown or saved.
     */
    fun fetchCategoriesImages(book: Book) {
        book.categories?.forEach {
            glide.downloadOnly().load(it.url).submit()
        }
    }

    /**
     * Here observeOn comes before doOnNext, so categories are rebuilt on the main thread. The
     * callback runs after a successful save and also after an error, so the caller always gets
     * control back.
     */
    fun updateCategories(book: Book, callback: () -> Unit) {
        val observable = interactor.getBookFile(book)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { bookFile ->
                val categoryList = RealmList<Category>()

                bookFile.categories?.forEach { category ->
                    categoryList.add(category)
                    glide.downloadOnly().load(category.url).submit()
                }

                book.categories = categoryList
            }

        addSubscription(observable.subscribe({
            BookRepository().also { repository ->
                repository.openRealm()
                repository.update(book)
                repository.closeRealm()
            }
            callback()
        }, {
            it.printStackTrace()
            callback()
        }))
    }

    companion object {
        private const val TOKEN_ERROR = "Erro na validação do token!"
        private const val TOKEN_VALIDATE_SUCCESS = "Validação de token no lanmeza - Sucesso!!"
    }

    /**
     * Passes this presenter in as the BookUpdateListener. Its updateBookItem and showBookError
     * methods forward to the view.
     */
    override fun updateBook(book: Book, downloadActions: DownloadActions) {
        interactor.updateBook(book, downloadActions, this)
    }

    override fun hasOedDownloaded(book: Book): Boolean {
        return interactor.hasOedDownloaded(book)
    }
}
