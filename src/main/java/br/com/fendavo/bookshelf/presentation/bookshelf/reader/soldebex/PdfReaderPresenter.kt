/*
 * Presenter for a PDF reader screen that loads the book document, keeps its XFDF annotations in
 * sync with the server and opens the content items attached to book pages and categories. Every
 * data, file and network operation is delegated to the injected interactor. Asynchronous results
 * are observed on the Android main thread and forwarded to the view through getView().safeExecute,
 * and each subscription is registered with addSubscription from BasePresenter. The interactor is
 * the only state the methods share. The three annotation-sending methods follow one pattern: a
 * blank payload or an HTTP 400 discards the local changes and reloads the original annotations,
 * while other failures only flag an error. openOed is a decision tree that can fetch missing
 * content info and then call itself again with the updated item.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex

import android.net.Uri

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.bookshelf.reader.PdfReaderInterface
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.utils.DateUtil
import br.com.fendavo.bookshelf.domain.utils.DrmClient
import br.com.fendavo.bookshelf.domain.utils.InternetCheck
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.player.MediaPlayerFragment
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.mvp.base.BasePresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.Locale

import retrofit2.HttpException

/**
 * Besides the contract presenter, the class implements BookUpdateListener so that downloadContent
 * can pass itself to the interactor as that listener.
 */
class PdfReaderPresenter(
    private val interactor: PdfReaderInterface
) : BasePresenter<PdfReaderContract.View>(),
    PdfReaderContract.Presenter,
    BookUpdateListener {

    /**
     * Loads the reading sessions and stores them on the book before reading the session config.
     * Because the config is read inside flatMap, it is read only after updateSessionBook has run.
     * If loading fails, the view still receives whatever config the interactor already holds, so
     * the screen is never left without one.
     */
    override fun loadBookSession() {
        addSubscription(
            interactor
                .loadSessions()
                .doOnSuccess { interactor.updateSessionBook(it) }
                .flatMap { Single.just(interactor.getSessionConfig()) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list -> getView().safeExecute { it.showSessionConfig(list) } },
                    {
                        // A throwable with a null message is not logged, but the fallback config
                        // below is still shown.
                        it.message?.let { message ->
                            LogController.logError("prepareDownloadBook Error: $message")
                        }
                        getView().safeExecute { it.showSessionConfig(interactor.getSessionConfig()) }
                    }
                )
        )
    }

    /**
     * This is not an override of the contract, so only code that holds the concrete
     * PdfReaderPresenter type can call it.
     */
    fun getAnnotBKP() = interactor.getAnnotBKP()

    override fun getAnnotationsChanges(): String = interactor.readChangeFile()

    /**
     * The view is told that loading has started before any source is chosen. Sources are tried in
     * order: a document already on the device, then the bookUrl argument, and only when both are
     * absent a lookup of the file through the interactor. A null or empty bookUrl falls through to
     * that lookup.
     */
    override fun loadPDFDocument(bookUrl: String?) {
        getView().safeExecute { it.onDocumentLoading() }
        when {
            interactor.checkIfDocumentExists() -> {
                val lastReadPage = getLastReadPage()
                getView().safeExecute { it.onLocalDocumentReady(lastReadPage) }
            }

            !bookUrl.isNullOrEmpty() -> {
                val lastReadPage = getLastReadPage()
                // The URL route passes an empty string as the second argument, where
                // getDocumentUrl passes the file's keyCryptography.
                getView().safeExecute { it.openFromUrl(bookUrl, "", lastReadPage) }
            }

            else -> getDocumentUrl()
        }

    }

    /**
     * Fetches the book file record asynchronously and opens it from its path, using its key. Both
     * filePath and keyCryptography are forced with !!, so the record must carry both values. A
     * failed fetch is logged and shown as a document loading error.
     */
    private fun getDocumentUrl() {
        addSubscription(
            interactor.getBookFile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The last read page is read when the result arrives, not when the request
                        // starts, so a page saved in between is respected.
                        val lastReadPage = getLastReadPage()
                        getView().safeExecute { view ->
                            view.openFromUrl(it.filePath!!, it.keyCryptography!!, lastReadPage)
                        }
                    },
                    {
                        it.message?.let { message ->
                            LogController.logError("prepareDownloadBook Error: $message")
                        }
                        getView().safeExecute { it.showLoadingDocumentError() }
                    }
                )
        )
    }

    /**
     * Pure passthrough to the interactor for the stored file path of the given book id.
     */
    override fun getBookFilePath(id: String): String {
        return interactor.getBookFilePath(id)
    }

    /**
     * Returns the interactor's password unchanged. A null password both notifies the view through
     * onPasswordError and is returned as null, so the caller must handle the null as well.
     */
    override fun getDocumentPassword(drmClient: DrmClient): String? {
        val documentPassword = interactor.getDocumentPassword(drmClient)

        if (documentPassword == null) {
            getView().safeExecute { it.onPasswordError() }
        }

        return documentPassword
    }

    override fun saveLastReadPage(currentPage: Int) {
        interactor.saveLastReadPage(currentPage)
    }

    override fun getLastReadPage(): Int {
        return interactor.getLastReadPage()
    }

    /**
     * Downloads the server's annotation file. The response is handed to saveXFDF in doOnNext
     * before the subscriber checks its status, so saving runs for every emitted response and runs
     * on the main thread because observeOn comes first.
     */
    override fun downloadXFDF() {
        addSubscription(interactor.downloadAnnotationFile()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                interactor.saveXFDF(it)
            }
            .subscribe(
                {
                    // On success the downloaded annotations are imported first, and only then are
                    // the pending command lists cleared.
                    if (it.isSuccessful) {
                        getView().safeExecute { view -> view.importAnnot() }
                        getView().safeExecute { view -> view.clearCommandsLists() }
                    } else {
                        // Any unsuccessful status ends the first-load state before the
                        // code-specific handling below.
                        getView().safeExecute { view -> view.unsetFirstLoad() }
                        when (it.code()) {
                            //503 - Service Unavailable / 502 - Bad Gateway
                            503, 502 -> {
                                getView().safeExecute { view -> view.showServerMaintenanceError() }
                            }
                            //500 - Internal Server Error
                            500 -> {
                                // A 500 turns annotations off for this session as well as showing
                                // the crash message.
                                getView().safeExecute { view -> view.disableAnnotations() }
                                getView().safeExecute { view -> view.showAnnotationCrashedError() }
                            }
                            //404 - Não encontrou o arquivo de anotação
                            404 -> {
                            }
                            else -> {
                                // Any status not listed above, for example 401 or 403, gets the
                                // generic download error.
                                getView().safeExecute { view -> view.showAnnotationDownloadError() }
                            }
                        }
                    }
                },
                {
                    // Reached on transport failures that produced no response at all, which are
                    // shown the same way as an unlisted status.
                    LogController.logError("DOWNLOAD XFDF ERROR")
                    LogController.logError(it.localizedMessage)
                    getView().safeExecute { view -> view.showAnnotationDownloadError() }
                }
            )
        )
    }

    /**
     * Downloads a content item and reports progress through the listener below. A new
     * BookRepository is created for each call and handed to the interactor. The listener closes it
     * on completion, failure and cancellation, but not on pause.
     */
    override fun downloadContent(content: ContentUI) {
        val repository = BookRepository()
        interactor.downloadContent(
            repository,
            content,
            this,
            object : DownloadStatusListener {
                override fun onDownloadComplete(id: Int) {
                    LogController.logDebug("Download completed!")
                    repository.closeRealm()
                    // The interactor is called with null content info here, whereas openOed passes
                    // fetched info.
                    interactor.updateContentInfo(content, null)
                    // The content is marked as selected before openSelectedOed runs, so the view
                    // opens this item.
                    getView().safeExecute { view -> view.setSelected(content) }
                    getView().safeExecute { view -> view.hideProgress() }
                    getView().safeExecute { view -> view.openSelectedOed() }
                }

                override fun onDownloadFailed(id: Int, errorCode: Int, errorMessage: String) {
                    LogController.logError("Download Failed: $errorCode")
                    LogController.logError("Error Message: $errorMessage")
                    getView().safeExecute { view -> view.hideProgress() }
                    getView().safeExecute { view -> view.showOpenOedError() }
                    repository.closeRealm()
                }

                // Progress is only logged. The view's progress indicator is not updated here.
                override fun onProgress(
                    id: Int,
                    totalBytes: Long,
                    downloadedBytes: Long,
                    progress: Int
                ) {
                    LogController.logDebug("Download progress $downloadedBytes/$totalBytes  - $progress")
                }

                override fun onPause(id: Int, downloadedBytes: Long) {
                    LogController.logDebug("downlaoded paused")
                    getView().safeExecute { it.hideProgress() }
                }

                override fun onDownloadCanceled(id: Int) {
                    LogController.logDebug("downlaoded canceled")
                    repository.closeRealm()
                    getView().safeExecute { it.hideProgress() }
                }
            }
        )
    }

    /**
     * Opens a content item that has no usable local file by downloading it. Links on the platform
     * host go through token validation first, while any other link is downloaded directly. The
     * host check is a substring match on linkPreview.
     */
    private fun downloadAndOpenFile(content: ContentUI) {
        val urlStr = content.linkPreview

        // Content hosted on the platform needs the token validated before downloading
        if (urlStr.contains(".learning.example")) {
            LogController.logDebug("verificando token : ${urlStr}")
            // Uri.encode with ":/" as allowed characters keeps the scheme separator and the path
            // slashes but percent-encodes everything else outside the unreserved set. For example,
            // "a b?x=1" becomes "a%20b%3Fx%3D1".
            val encodedUrlStr = Uri.encode(urlStr, ":/")
            addSubscription(
                interactor.validateToken(encodedUrlStr)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            LogController.logDebug("Codigo de status: ${response.code()}")
                            // 200 downloads at once. 302, 401 and 403 go to the retry flow. Any
                            // other status shows the item as unavailable without calling
                            // hideProgress.
                            when (response.code()) {
                                200 -> {
                                    LogController.logDebug("abrindo oed da url depous de verificar")
                                    downloadContent(content)
                                }

                                302, 401, 403 -> {
                                    // Once the token is revalidated, this content is downloaded
                                    // without a second check of its link.
                                    validateTokenAndRetry(content)
                                }

                                else -> {
                                    getView().safeExecute { it.showOedNotAvailable() }
                                }
                            }
                        },
                        {
                            // Network failures during validation both hide the progress and show
                            // the open error.
                            LogController.logError(it.message)
                            getView().safeExecute { it.hideProgress() }
                            getView().safeExecute { it.showOpenOedError() }
                        }
                    )
            )
        } else {
            LogController.logDebug("abrindo oed da url direto")
            downloadContent(content)
        }
    }

    /**
     * Validates against the platform. A 401 or 403 triggers one token refresh, after which the
     * content is downloaded and opened without validating again.
     */
    private fun validateTokenAndRetry(content: ContentUI) {
        addSubscription(
            interactor.validateTokenWithLanmeza()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        when (response.code()) {
                            // A 200 from the platform check downloads without refreshing the
                            // token.
                            200 -> downloadContent(content)
                            401, 403 -> interactor.refreshToken()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { downloadContent(content) },
                                    { LogController.logError(it.message) }
                                )

                            else -> getView().safeExecute { it.showOpenOedError() }
                        }
                    },
                    {
                        // Validation failures without a response hide the progress and show the
                        // generic open error.
                        LogController.logError(it.message)
                        getView().safeExecute { it.hideProgress() }
                        getView().safeExecute { it.showOpenOedError() }
                    }
                )
        )
    }

    /**
     * Hands an existing local file to the view for offline display. A null file shows the open
     * error instead. The progress indicator is hidden in every path, including when a view call
     * throws, because the catch repeats hideProgress.
     */
    private fun openLocalFile(oedFile: File?) {
        try {
            if (oedFile != null) {
                getView().safeExecute { it.startOfflineOed(oedFile) }
            } else {
                getView().safeExecute { it.showOpenOedError() }
            }
            getView().safeExecute { it.hideProgress() }
        } catch (exception: Exception) {
            exception.printStackTrace()
            getView().safeExecute { it.showOpenOedError() }
            getView().safeExecute { it.hideProgress() }
        }
    }

    /**
     * Sends annotations that were restored from a local backup. A blank payload, a 400 response or
     * an HttpException with code 400 are treated as unrecoverable: the backup file is deleted and
     * the original annotations are reloaded. Other failures only set the error flag, so the backup
     * stays in place.
     */
    override fun sendBackupAnnotations(xfdfCommands: String) {
        getView().safeExecute { it.startSendingAnnotUpdate() }
        when {
            // isBlank also catches payloads made only of whitespace. No request is sent for them.
            xfdfCommands.isBlank() -> {
                interactor.sendCrashlyticsLog("sendBackupAnnotations - Empty XFDF ")
                getView().safeExecute { it.deleteBackupFile() }
                getView().safeExecute { it.loadOriginalAnnotations() }
                getView().safeExecute { it.showFatalError() }
            }

            else ->
                addSubscription(
                    interactor.sendAnnotations(xfdfCommands)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { response ->
                                if (response.isSuccessful) {
                                    getView().safeExecute { it.setHasError(false) }
                                    // The backup is discarded only after the server has accepted
                                    // the commands.
                                    discardAnnotationsBackup()
                                } else {
                                    // The full XFDF payload is attached to the crash log together
                                    // with the status code.
                                    interactor.sendCrashlyticsLog("sendBackupAnnotations - Error: ${response.code()} \n\n $xfdfCommands ")
                                    when (response.code()) {
                                        400 -> {
                                            getView().safeExecute { it.deleteBackupFile() }
                                            getView().safeExecute { it.loadOriginalAnnotations() }
                                            getView().safeExecute { it.showFatalError() }
                                        }

                                        else -> {
                                            getView().safeExecute { it.setHasError(true) }
                                            getView().safeExecute {
                                                it.setAnnotationErrorVisibility(
                                                    true
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                            {
                                // The 400 check is repeated here because sendAnnotations can also
                                // fail with an HttpException instead of emitting an unsuccessful
                                // response.
                                LogController.logError(it.message)
                                if (it is HttpException && it.code() == 400) {
                                    interactor.sendCrashlyticsLog("sendBackupAnnotations - Error 400 \n $xfdfCommands ")
                                    getView().safeExecute { it.deleteBackupFile() }
                                    getView().safeExecute { it.loadOriginalAnnotations() }
                                    getView().safeExecute { it.showFatalError() }
                                } else {
                                    interactor.sendCrashlyticsLog("sendBackupAnnotations - ${it.message} \n\n $xfdfCommands ")
                                    // Unlike an unsuccessful response, this path does not make the
                                    // annotation error indicator visible.
                                    getView().safeExecute { it.setHasError(true) }
                                }
                            }
                        )
                )
        }
    }

    /**
     * Sends the pending annotation commands of the current session. It mirrors
     * sendBackupAnnotations, but it clears the in-memory command lists instead of deleting the
     * backup file. On success it clears the lists and also discards any stored backup.
     */
    override fun sendAnnotationUpdate(xfdfCommands: String) {
        getView().safeExecute { it.startSendingAnnotUpdate() }
        when {
            xfdfCommands.isBlank() -> {
                interactor.sendCrashlyticsLog("sendAnnotationUpdate - Empty XFDF ")
                getView().safeExecute { it.clearCommandsLists() }
                getView().safeExecute { it.loadOriginalAnnotations() }
                getView().safeExecute { it.showFatalError() }
            }

            else -> addSubscription(
                interactor.sendAnnotations(xfdfCommands)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response.isSuccessful) {
                                getView().safeExecute { it.setHasError(false) }
                                getView().safeExecute { it.clearCommandsLists() }
                                // Once the server holds the changes, the local backup no longer
                                // adds anything.
                                discardAnnotationsBackup()
                            } else {
                                interactor.sendCrashlyticsLog("sendAnnotationUpdate - Error: ${response.code()} \n\n $xfdfCommands ")
                                when (response.code()) {
                                    400 -> {
                                        getView().safeExecute { it.clearCommandsLists() }
                                        getView().safeExecute { it.loadOriginalAnnotations() }
                                        getView().safeExecute { it.showFatalError() }
                                    }

                                    else -> {
                                        getView().safeExecute { it.setHasError(true) }
                                        getView().safeExecute { it.setAnnotationErrorVisibility(true) }
                                    }
                                }
                            }
                        },
                        {
                            // This error path does not log the throwable through LogController,
                            // unlike the other two senders.
                            if (it is HttpException && it.code() == 400) {
                                interactor.sendCrashlyticsLog("sendAnnotationUpdate - Error 400 \n\n $xfdfCommands ")
                                getView().safeExecute { it.clearCommandsLists() }
                                getView().safeExecute { it.loadOriginalAnnotations() }
                                getView().safeExecute { it.showFatalError() }
                            } else {
                                interactor.sendCrashlyticsLog("sendAnnotationUpdate - ${it.message} \n\n $xfdfCommands ")
                                getView().safeExecute { it.setHasError(true) }
                            }
                        }
                    )
            )
        }
    }

    /**
     * Sends the pending commands and closes the reader only if the server accepted them. Unlike
     * sendAnnotationUpdate, a successful send here neither clears the command lists nor discards
     * the backup.
     */
    override fun sendAnnotationsThenClose(xfdfCommands: String) {
        getView().safeExecute { it.startSendingAnnotUpdate() }
        when {
            xfdfCommands.isBlank() -> {
                interactor.sendCrashlyticsLog("sendAnnotationsThenClose - Empty XFDF")
                getView().safeExecute { it.clearCommandsLists() }
                getView().safeExecute { it.loadOriginalAnnotations() }
                getView().safeExecute { it.showFatalError() }
            }

            else ->
                addSubscription(
                    interactor.sendAnnotations(xfdfCommands)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { response ->
                                if (response.isSuccessful) {
                                    getView().safeExecute { it.setHasError(false) }
                                    getView().safeExecute { it.setAnnotationErrorVisibility(false) }
                                    // The reader is closed only after the error flags have been
                                    // reset.
                                    getView().safeExecute { it.closeReader() }
                                } else {
                                    interactor.sendCrashlyticsLog("sendAnnotationsThenClose \n\n Error code: ${response.code()}  \n\n $xfdfCommands ")
                                    when (response.code()) {
                                        400 -> {
                                            getView().safeExecute { it.clearCommandsLists() }
                                            getView().safeExecute { it.loadOriginalAnnotations() }
                                            getView().safeExecute { it.showFatalError() }
                                        }

                                        else -> {
                                            getView().safeExecute { it.setHasError(true) }
                                            getView().safeExecute {
                                                it.setAnnotationErrorVisibility(
                                                    true
                                                )
                                            }
                                        }
                                    }
                                }
                            },
                            {
                                LogController.logError(it.message)
                                if (it is HttpException && it.code() == 400) {
                                    interactor.sendCrashlyticsLog("sendAnnotationsThenClose- Error 400 \n $xfdfCommands ")
                                    getView().safeExecute { it.clearCommandsLists() }
                                    getView().safeExecute { it.loadOriginalAnnotations() }
                                    getView().safeExecute { it.showFatalError() }
                                } else {
                                    interactor.sendCrashlyticsLog("sendAnnotationsThenClose - Error: ${it.message} \n\n $xfdfCommands ")
                                    getView().safeExecute { it.setHasError(true) }
                                    getView().safeExecute { it.setAnnotationErrorVisibility(true) }
                                    // Only this method's non-400 failure path also calls
                                    // errorAnnotUpdate on top of the flag and the indicator.
                                    getView().safeExecute { it.errorAnnotUpdate() }
                                }
                            }
                        )
                )
        }
    }

    override fun discardAnnotationsBackup() {
        // The interactor method is spelled discarAnnotationsBackup.
        interactor.discarAnnotationsBackup()
    }

    override fun removeAnnotChangesFile() {
        interactor.removeAnnotChangesFile()
    }

    /**
     * Returns whatever the interactor reads for the given file name.
     */
    override fun readFileInPath(filename: String) = interactor.readFile(filename)

    override fun prepareActivities(activitiesList: List<BookActivityInfo>?) {
        // A null list throws at the !! before it reaches the interactor.
        interactor.prepareActivities(activitiesList!!)
    }

    /**
     * Loads the activity contents for the given category on the visible pages.
     */
    override fun getActivityContents(category: CategoryUI, visiblePages: IntArray) {
        addSubscription(
            interactor.getActivityFromPages(category, visiblePages)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { getView().safeExecute { view -> view.showActivities(it, interactor.getBookOffset(), category) } },
                    { LogController.logError(it.message) }
                )
        )
    }

    /**
     * Progress is shown first, and every branch is meant to end by hiding it. An item that is not
     * mobile-compatible is rejected. An item with neither a link nor a file path has its info
     * fetched online and is then reopened. LINK items go to a web view, HTML5 and FLASH go to the
     * HTML viewer, and every other type is opened from a local file or, when none exists, from the
     * network.
     */
    override fun openOed(bookId: String, oed: ContentUI, token: String, oedUrl: String) {
        getView().safeExecute { it.showProgress() }
        if (oed.compatibleWithMobile) {
            // Both fields must be empty for the info to be fetched. One non-empty field is enough
            // to skip this step.
            if ((oed.linkPreview.isEmpty() && oed.filePath.isEmpty())) {

                addSubscription(InternetCheck
                    .hasInternetConnection()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { hasInternet ->
                            if (hasInternet) {
                                addSubscription(
                                    interactor.getContentInfo(oed)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            { contentInfo ->
                                                val newUpdatedContent = interactor.updateContentInfo(oed, contentInfo)
                                                // The recursive call runs only when the update
                                                // produced a link or a file path, so an item that is
                                                // still empty cannot loop. It shows "not available"
                                                // instead.
                                                if (newUpdatedContent.linkPreview.isEmpty() && newUpdatedContent.filePath.isEmpty()) {
                                                    getView().safeExecute { it.hideProgress() }
                                                    getView().safeExecute { it.showOedNotAvailable() }
                                                } else {
                                                    openOed(bookId, newUpdatedContent, token, oedUrl)
                                                }
                                            },
                                            {
                                                LogController.logError("Erro ao pegar o contentInfo.")
                                                LogController.logError(it.message)
                                                // Both calls share a single safeExecute block here.
                                                getView().safeExecute {
                                                    it.hideProgress()
                                                    it.showOfflineError()
                                                }
                                            }
                                        )
                                )
                            } else {
                                getView().safeExecute { it.hideProgress() }
                                getView().safeExecute { it.showOfflineError() }
                            }
                        },
                        {
                            LogController.logError("Erro ao verificar o status de conexão.")
                            LogController.logError(it.message)
                            getView().safeExecute { it.hideProgress() }
                            getView().safeExecute { it.showOfflineError() }
                        }
                    ))
            } else if (oed.type.equals("LINK", true)) {
                // oedUrl and linkPreview are joined with no separator added. For example, a base
                // "A/" and a preview "b" give "A/b".
                val contentWebView = ContentWebView.newInstance(oedUrl + oed.linkPreview, token)
                getView().safeExecute { it.openExternalLink(contentWebView, oed.title) }
                getView().safeExecute { it.hideProgress() }
            } else if (oed.type.equals("HTML5", true) || oed.type.equals("FLASH", true)) {
                // The interactor works out the path used by the HTML viewer. The bookId is passed
                // along unchanged.
                getView().safeExecute { it.openHtmlOed(interactor.getOedPath(oed), bookId, oed) }
                getView().safeExecute { it.hideProgress() }
            } else {
                // The lookup uses downloadedPath, not filePath.
                val oedFile = interactor.getOedFile(oed.downloadedPath)
                when {
                    (oedFile != null && oedFile.exists()) -> {
                        // A downloaded media item is played from downloadedPath. Other downloaded
                        // files go through openLocalFile.
                        if (interactor.isMediaContent(oed)) {
                            val mediaPlayerFragment = MediaPlayerFragment.newInstance(oed
                                .downloadedPath, oed.type)
                            getView().safeExecute { it.openMediaOed(mediaPlayerFragment, oed.title) }
                            getView().safeExecute { it.hideProgress() }
                        } else {
                            openLocalFile(oedFile)
                        }
                    }

                    else -> {
                        addSubscription(
                            InternetCheck
                                .hasInternetConnection()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { hasInternet ->
                                        if (hasInternet) {
                                            if (interactor.isMediaContent(oed)) {
                                                // A media item without a filePath is handed to the
                                                // view as a link instead of being played.
                                                if (oed.filePath.isEmpty()) {
                                                    getView().safeExecute { it
                                                        .openLinkOed(oed) }
                                                    getView().safeExecute { it.hideProgress() }
                                                } else {
                                                    // Online media is played from linkPreview, not from
                                                    // a downloaded file.
                                                    val mediaPlayerFragment =
                                                        MediaPlayerFragment.newInstance(
                                                            oed.linkPreview,
                                                            oed.type
                                                        )
                                                    getView().safeExecute {
                                                        it.openMediaOed(mediaPlayerFragment, oed.title)
                                                    }
                                                    getView().safeExecute { it.hideProgress() }
                                                }
                                            } else {
                                                // A non-media item with no local copy is downloaded,
                                                // after token validation when it is hosted on the
                                                // platform.
                                                downloadAndOpenFile(oed)
                                            }
                                        } else {
                                            getView().safeExecute { it.hideProgress() }
                                            getView().safeExecute { it.showOfflineError() }
                                        }
                                    },
                                    {
                                        LogController.logError("Erro ao verificar o status de conexão.")
                                        LogController.logError(it.message)
                                        // Unlike the first connectivity check, this error path
                                        // does not call hideProgress.
                                        getView().safeExecute { it.showOfflineError() }
                                    }
                                )
                        )
                    }
                }
            }
        } else {
            getView().safeExecute { it.showCompatibilityError() }
            getView().safeExecute { it.hideProgress() }
        }
    }

    /**
     * Categories whose externalId contains "ATIVIDADE" after upper-casing with the default locale,
     * for example "cat_atividade_1", are shown as activities. All other categories load their
     * content list.
     */
    override fun loadContentList(category: CategoryUI, isStudent: Boolean) {
        if (category.externalId.uppercase(Locale.getDefault()).contains("ATIVIDADE")) {
            getView().safeExecute { it.showActivities(category) }
        } else {
            addSubscription(
                interactor.loadContentsFromCategory(category, isStudent)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { contents -> getView().safeExecute { it.showCategoryList(category, contents.toMutableList()) } },
                        { LogController.logError("Erro ao carregar os conteúdos da categoria") }
                    ))
        }
    }

    /**
     * Loads the categories for the visible pages and splits them into the current page's
     * categories and the rest.
     */
    override fun loadPageCategories(
        visiblePages: IntArray,
        lastVisiblePages: IntArray,
        isStudent: Boolean,
        cameFromGoTo: Boolean
    ) {
        addSubscription(
            interactor.loadPageCategories(visiblePages, isStudent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { allCategories ->
                        val pageCategories = interactor.getPageCategories(allCategories)
                        // The categories to animate are taken only from the page categories. They
                        // are compared with the pages that were visible before and take into
                        // account whether the move came from a go-to action.
                        val categoriesToBeAnimated = interactor.categoriesToBeAnimated(pageCategories, lastVisiblePages, cameFromGoTo)
                        val otherCategories = interactor.getOtherCategories(allCategories)

                        if (categoriesToBeAnimated.isNotEmpty()) {
                            // Animation targets are registered before the list is built and are
                            // skipped when there are none.
                            getView().safeExecute { view -> view.addViewToAnimate(categoriesToBeAnimated) }
                        }

                        getView().safeExecute { view -> view.setupCategoriesList(pageCategories, otherCategories) }
                    },
                    { LogController.logError(it.message) }
                ))
    }

    /**
     * Returns the interactor's category list synchronously.
     */
    override fun getCategories(isStudent: Boolean): List<CategoryUI> =
        interactor.getBookCategories(isStudent)

    override fun setupCategoriesIndicator(isStudent: Boolean?) {
        // isStudent must not be null. The !! throws before any category is read.
        val categories = getCategories(isStudent!!)
        // The indicator is set up only when the interactor approves the category list. Otherwise
        // the view is left unchanged.
        if (interactor.shouldShowCategories(categories)) {
            getView().safeExecute { view -> view.setupCategoriesIndicator(categories) }
        }
    }

    override fun setupExpiredMessage() {
        // The expiry checks run inside the view block, so the interactor is consulted only when
        // safeExecute runs it.
        getView().safeExecute { view ->
            when {
                // An expired book shows its formatted expiration date, which is forced non-null
                // with !!. A book that has not expired gets closeExpirationMessage.
                interactor.isBookExpired() -> view.showExpiredMessage(
                    DateUtil.formattedDateFromString(interactor.getBookExpirationDate())!!
                )

                else -> view.closeExpirationMessage()
            }
        }
    }

    /**
     * Reports whether a stored backup exists, which sendBackupAnnotations can then upload.
     */
    override fun hasBackupAnnotations() = interactor.hasBackupAnnotations()
    override fun backupAnnotations(backupXFDF: String) {
        // Stores the given XFDF as the local backup through the interactor.
        interactor.backupAnnotations(backupXFDF)
    }

    override fun showBookError(errorCode: String) {

    }

    override fun updateBookItem(book: Book) {

    }

}
