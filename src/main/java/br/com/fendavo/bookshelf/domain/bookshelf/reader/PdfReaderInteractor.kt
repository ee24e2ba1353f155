/*
 * Wraps one book's reader session: it loads the book record from the local database, resolves
 * files under the book root, and exposes remote calls as RxJava streams that run on the io
 * scheduler. The same files are shared by several methods: the user's annotation file, a backup
 * file and a changes file. Category methods work on the book's in-memory categoriesUI and
 * contentsUI, which getBookCategories rebuilds on each call. loadPageCategories then sets per-page
 * flags that getPageCategories, getOtherCategories and categoriesToBeAnimated read. Last-read
 * pages are stored in preferences as one JSON object per book, keyed by user id.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.reader

import br.com.converge.download.android.DownloadStatusListener
import br.com.converge.encryption.android.RSA
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentType
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.Device
import br.com.fendavo.bookshelf.domain.model.distribuidor.Session
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionApi
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionConfig
import br.com.fendavo.bookshelf.domain.utils.DrmClient
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderCommunication
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.service.distribuidor.TokenManager
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.content.ContentRepository
import br.com.fendavo.bookshelf.storage.database.repository.content_book.ContentBookRepository
import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.PrintWriter
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/**
 * Class for interact with PdfReader
 *
 * @property bookRoot: String - root path of the current book
 * @property bookId: String - id of the current book
 * @property userId: String - id of the user who is using the app
 * @property curDevice: Device - current Device object
 * @property cryptography: String - cryptography of the current user
 * @property service: BookshelfService
 */
class PdfReaderInteractor(
    private val bookRoot: String,
    private val bookId: String = "",
    val userId: String = "",
    private val curDevice: Device,
    private val cryptography: String,
    private val comunicator: PdfReaderCommunication?,
    private val showActivities: Boolean,
    val service: BookshelfService,
    private val tokenManager: TokenManager
) : PdfReaderInterface {
    /**
     * Null when no communicator is given; the last-read-page methods then do nothing or fall back
     * to their defaults.
     */
    private val localPreferences = comunicator?.getApplicationLocalPreferences()
    /**
     * Stays empty until checkIfDocumentExists finds a PDF in the book root, so getBookFilePath
     * returns "" if it is called first.
     */
    private var bookPath = ""
    /**
     * Holds the content ids that categoriesToBeAnimated compares against; it persists between
     * calls and is rewritten during each call.
     */
    private val auxContentList = ArrayList<String>()

    /**
     * Loaded on first access only, so later database changes made elsewhere are not seen through
     * this property.
     */
    private val book : Book by lazy {
        getBookFromDB()
    }

    /**
     * Opens a repository, reads the book by bookId and closes it again; the !! throws if no book
     * with that id is stored.
     */
    private fun getBookFromDB(): Book {
        BookRepository().apply {
            openRealm()
            val book = getById(bookId)
            closeRealm()
            return book!!
        }
    }

    /**
     * Per-user backup of annotations, kept in an annots_BKP folder under the book root.
     */
    private val bkpPath: String = bookRoot + File.separator + "annots_BKP" + File.separator + userId + ".xfdf"
    /**
     * Read once at construction time. backupAnnotations writes only the file, so this value
     * changes afterwards only through discarAnnotationsBackup.
     */
    private var bkpXFDF = readFile(bkpPath)
    /**
     * Local diff file that sendAnnotations writes before upload and deletes afterwards.
     */
    private val changeFilename: String = bookRoot + File.separator + "annotations" + File.separator + "changes_" + userId + ".xfdf"

    override fun getActivitiesFilePath(): String  = "${bookRoot}/activities/activities.json"

    /**
     * Reads sessions fresh from the database rather than from the lazy book, so sessions saved by
     * updateSessionBook are included. Each item's pages value must be digits or "a-b" with digits;
     * otherwise toInt throws.
     */
    override fun getSessionConfig(): List<SessionConfig> {
        val items = mutableListOf<SessionConfig>()
        getBookFromDB().sessions?.toList()?.forEach { session ->
            session.items?.forEach { item ->

                //PREPARING ROMAN AND INTERVAL
                val roman: Int
                val title: String
                val startOffset: Int
                val startPage: Int
                val endPage: Int

                // Range case. Example: pages "3-7" with offset 2 gives startOffset 3+2+1=6,
                // startPage 4 and endPage 8; a non-empty title gets a trailing space.
                if (item.pages.contains("-")) {
                    title = if (item.title.isNotEmpty()) "${item.title} " else ""
                    roman = if (item.isRoman) { 1 } else { 0 }
                    val pageSplit = item.pages.split("-")
                    startOffset = pageSplit[0].toInt() + item.offset + 1
                    startPage = pageSplit[0].toInt() + 1
                    endPage = pageSplit[1].toInt() + 1
                } else {
                    // Single-page case. A titled item always gets style 5; an untitled item gets 1
                    // or 0 from isRoman. Example: pages "5" with offset 2 gives startOffset 8, and
                    // both startPage and endPage are 6.
                    roman = when {
                        item.title.isEmpty() -> {
                            if (item.isRoman) { 1 } else { 0 }
                        }
                        else -> {
                            5
                        }
                    }
                    title = item.title
                    startOffset = item.pages.toInt() + item.offset + 1
                    startPage = item.pages.toInt() + 1
                    endPage = item.pages.toInt() + 1
                }

                // The locals are passed crosswise: startPage receives startOffset and fromPage
                // receives startPage, so the SessionConfig field names do not match the local
                // names.
                items.add(
                    SessionConfig(
                        prefix = title,
                        style = roman,
                        startPage = startOffset,
                        fromPage = startPage,
                        toPage = endPage
                    )
                )
            }
        }
        return items.toList()
    }

    /**
     * Fetches sessions from the server and maps them to domain sessions; persisting them is left
     * to updateSessionBook.
     */
    override fun loadSessions(): Single<List<Session>> =
        service.getBookSessions(book.id).map { SessionApi.toSessionList(it) }.subscribeOn(Schedulers.io())

    /**
     * A null list is ignored. Otherwise the lazy book's sessions are replaced and the whole book
     * is written back.
     */
    override fun updateSessionBook(sessions: List<Session>?) {
        sessions?.let {
            book.apply {
                this.sessions = RealmList(*sessions.toTypedArray())
                BookRepository().run {
                    openRealm()
                    update(book)
                    closeRealm()
                }
            }
        }
    }

    /**
     * Builds the request from the lazy book plus the user's cryptography key and the current
     * device.
     */
    override fun getBookFile(): Observable<BookFile> {
        return service.getBookFile(
            BookFile().apply {
                bookId = book.id
                keyCryptography = this@PdfReaderInteractor.cryptography
                device = curDevice
                fileType = book.fileType
            })
            .subscribeOn(Schedulers.io())
    }

    override fun downloadAnnotationFile(): Observable<Response<ResponseBody>> = service.getXFDFFile(bookId).subscribeOn(Schedulers.io())

    /**
     * Writes a successful response body to annotations/<userId>.xfdf, replacing any existing file.
     * Failures are only logged.
     */
    override fun saveXFDF(responseBody: Response<ResponseBody>) {
        if (responseBody.isSuccessful) {
            LogController.logDebug("RECEIVED XFDF FILE SUCCESSFULLY")
            when (saveFileToDisk(bookRoot + File.separator + "annotations" + File.separator + userId + ".xfdf", responseBody.body())) {
                true -> LogController.logDebug("SAVED XFDF FILE TO DISK")
                else -> LogController.logError("FAILED TO SAVE FILE TO DISK")
            }
        } else LogController.logError("FAILED TO GET FILE FROM XFDF SERVER")
    }

    /**
     * Picks the first entry in the book root whose path ends with "pdf", ignoring case. It records
     * that path as a side effect and returns false when the root is not a directory or has no such
     * file.
     */
    override fun checkIfDocumentExists(): Boolean {
        val bookFolder = File(bookRoot)
        when (bookFolder.isDirectory) {
            true -> {
                val files = bookFolder.listFiles()
                if (files.isNotEmpty()) {
                    files.forEach {
                        LogController.logDebug(it.absolutePath)
                        if (it.absolutePath.endsWith("pdf", true)) {
                            bookPath = it.absolutePath
                            return true
                        }
                    }
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * The id argument is not used; the path comes from the last successful checkIfDocumentExists.
     */
    override fun getBookFilePath(id: String): String = bookPath

    /**
     * Preferences hold, under the bookId key, a JSON object mapping user ids to pages, e.g. {"u1":
     * 12} gives 12 for user u1.
     */
    override fun getLastReadPage(): Int {
        localPreferences?.let {
            if (userId.isNotEmpty() && bookId.isNotEmpty()) {
                localPreferences.getString(bookId)?.let { pages ->
                    try {
                        val jsonObject = JSONObject(pages)
                        if (jsonObject.has(userId)) {
                            return jsonObject.getInt(userId)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        LogController.logError("getLastReadPage: ${e.message}")
                    }
                }
            }
        }
        // Default when preferences, ids or a stored entry are missing, or when the stored JSON
        // cannot be parsed.
        return 1
    }

    /**
     * Merges into the existing JSON object for the book, so other users' pages for the same book
     * are kept. Example: {"u1":12} plus user u2 on page 3 becomes {"u1":12,"u2":3}.
     */
    override fun saveLastReadPage(currentPage: Int) {
        localPreferences?.let {
            try {
                val jsonObject = JSONObject()
                jsonObject.put(userId, currentPage)
                val value: String? = localPreferences.getString(bookId)

                // No stored value means this is the first entry for the book, so a new single-key
                // object is saved.
                if (value == null) localPreferences.setString(bookId, jsonObject.toString())
                else {
                    val localJsonObject = JSONObject(value)
                    localJsonObject.put(userId, currentPage)
                    localPreferences.setString(bookId, localJsonObject.toString())
                }
            } catch (e: JSONException) {
                LogController.logError("saveLastReadPage: ${e.message}")
            }
        }
    }

    /**
     * Reads the encrypted password from <bookRoot>/<bookId>.brk and decrypts it with the DRM
     * client's private key.
     */
    override fun getDocumentPassword(drmClient: DrmClient): String? {
        val encryptedPassword: ByteArray?
        val length: Int
        val file = File(bookRoot+File.separator+bookId+".brk")
        try {
            if (file.exists()) {
                // The whole file is read into one array sized from the file length; an empty file
                // yields null.
                length = file.length().toInt()
                encryptedPassword = ByteArray(length)
                if (length > 0) {
                    val bufferedInputStream = BufferedInputStream(FileInputStream(file))
                    bufferedInputStream.read(encryptedPassword, 0, length)
                    bufferedInputStream.close()
                    // The bytes are turned into a String with the platform default charset before
                    // decryption.
                    return RSA().decrypt(String(encryptedPassword), drmClient.keys!!.privateKey)
                }
            }
        } catch (e: Exception) {
            if (e.stackTrace != null) {
                LogController.logError(e.message)
            }
        }
        // Reached when the file is missing or empty, or when any exception occurred (including
        // missing DRM keys).
        return null
    }

    /**
     * Lines are appended without their line terminators. Any read error, such as a missing file,
     * returns "".
     */
    override fun readFile(filename: String): String {
        return try {
            BufferedReader(FileReader(filename)).let {
                val stringBuilder = StringBuilder()

                var line: String? = it.readLine()

                while (line != null) {
                    stringBuilder.append(line)
                    line = it.readLine()
                }

                stringBuilder
            }.toString()
        } catch(e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun removeAnnotChangesFile() {
        val changeFile = File(changeFilename)
        if (changeFile.exists()) {
            changeFile.delete()
        }
    }

    /**
     * Reflects the backup as loaded at construction or cleared by discarAnnotationsBackup.
     */
    override fun hasBackupAnnotations(): Boolean = bkpXFDF.isNotEmpty()

    /**
     * Clears both the cached backup text and the file on disk.
     */
    override fun discarAnnotationsBackup() {
        this.bkpXFDF = ""
        FileManager.deleteFile(bkpPath)
    }

    override fun getOedFile(filePath: String?): File? {
        return filePath?.let { return File(it) }
        ?: run { null }
    }

    /**
     * When info is present, filePath falls back to the link if the info has no file path, and type
     * is copied only for LINK content. The content is stored in the database even when contentInfo
     * is null.
     */
    override fun updateContentInfo(content: ContentUI, contentInfo: ContentInfo?): ContentUI {
        contentInfo?.let {
            content.apply {
                this.filePath = if (it.filePath.isNotEmpty()) it.filePath else it.link
                this.linkPreview = it.link
                this.extension = it.extension
                if (it.type.equals(ContentType.LINK.type, ignoreCase = true)) {
                    this.type = it.type
                }
            }
        }
        ContentRepository().apply {
            openRealm()
            update(Content.CREATOR.mapToContent(content))
            closeRealm()
        }
        return content
    }

    override fun validateToken(url: String): Observable<Response<Void>> {
        return service.validateToken(url).subscribeOn(Schedulers.io())
    }

    /**
     * Only VIDEO and AUDIO count, compared case-insensitively.
     */
    override fun isMediaContent(content: ContentUI): Boolean = (content.type.equals("VIDEO", true) || content.type.equals("AUDIO", true))

    /**
     * Writes the XFDF command to the changes file, uploads it as text/xml, and then deletes the
     * file on both success and error.
     */
    override fun sendAnnotations(xfdfCommand: String): Observable<Response<ResponseBody>> {
        val file = createChangeFile()
        return try {
            if (file.exists()) {
                file.delete()
            }

            // Any old changes file was deleted just before, so the upload carries only this
            // command.
            file.createNewFile()

            val oStream = PrintWriter(file)

            oStream.write(xfdfCommand)

            oStream.flush()

            oStream.close()

            // On each response, saveXFDF stores the returned body as the user's annotation file.
            service.sendXFDFFile(bookId, file.asRequestBody("text/xml; charset=utf-8".toMediaTypeOrNull()))
                .subscribeOn(Schedulers.io()).doOnNext {
                    file.delete()
                    saveXFDF(it)
                }.doOnError {
                    file.delete()
                    LogController.logError("Erro ao enviar arquivo de diff")
                    LogController.logError(it.localizedMessage)
                }
        } catch (e: Exception) {
            // Errors while writing the file are turned into an error stream instead of being
            // thrown to the caller.
            file.delete()
            e.printStackTrace()
            Observable.error(e)
        }
    }

    private fun createChangeFile(): File {
        val changeFile = File(changeFilename)
        if (changeFile.parentFile.exists().not()) {
            changeFile.mkdirs()
        }
        return changeFile
    }

    /**
     * Streams the body to the path in 4 KB chunks after creating parent folders and removing any
     * old file. It returns true only when the copy finished without an IOException.
     */
    private fun saveFileToDisk(filePath: String, response: ResponseBody?): Boolean {
        var boolean = false
        try {
            val destinationFile = File(filePath)
            destinationFile.parentFile.mkdirs()
            if (destinationFile.exists()) {
                destinationFile.delete()
            }

            response!!.run {
                val contentLength: Long = contentLength()
                byteStream().use { inputStream ->

                    destinationFile.outputStream().use { outputStream ->
                        val inBuffer = ByteArray(4 * 1024)

                        // read returns -1 at end of stream, which ends the copy.
                        while (true) {
                            val inSize = inputStream.read(inBuffer)
                            if (inSize == -1) {
                                break
                            }
                            outputStream.write(inBuffer, 0, inSize)
                        }
                        outputStream.flush()
                    }
                }
                boolean = true
            }
        } catch (e: IOException) {
            LogController.logError(e.message)
        }
        return boolean
    }

    override fun readChangeFile(): String = readFile(changeFilename)

    /**
     * Sends the token manager's current access token for validation.
     */
    override fun validateTokenWithLanmeza(): Observable<Response<Void>> = service.validateTokeWithLanmeza(accessToken = tokenManager.getAccessToken()).subscribeOn(Schedulers.io())

    /**
     * The returned Completable comes directly from the token manager; nothing here subscribes to
     * it.
     */
    override fun refreshToken(): Completable = tokenManager.updateToken()

    /**
     * Resets the selection on each activity before it is shown.
     */
    override fun prepareActivities(activitiesList: List<BookActivityInfo>) {
        activitiesList.forEach {
            it.isSelected = false
        }
    }

    override fun getContentInfo(content: ContentUI): Single<ContentInfo> =
        service.getContentEdition(content.contentEditionId)
            .subscribeOn(Schedulers.io())

    /**
     * Keeps the book's contents whose categoryName contains the category name and that are visible
     * on any of the given pages. Results are sorted by title, ignoring case.
     */
    override fun getActivityFromPages(category: CategoryUI, visiblePages: IntArray): Single<List<ContentUI>> =
        Observable.fromIterable(book.contentsFromBook)
            .subscribeOn(Schedulers.io())
            .filter { content ->
                content.categoryName.contains(category.name) && content.isPageVisible(visiblePages)
            }
            .sorted { o1: ContentUI, o2: ContentUI ->
                o1.title.compareTo(o2.title, true)
            }.toList()

    override fun getBookOffset(): Int = book.offset

    /**
     * An empty contentPath falls back to the oeds folder under the book root, named by the content
     * id.
     */
    override fun getOedPath(oed: ContentUI): String = if (oed.contentPath.isEmpty()) {
        "${bookRoot}/oeds/${oed.id}"
        } else {
            oed.contentPath
        }

    /**
     * Students do not get contents marked isTeacher; other callers get all contents.
     */
    override fun getBookCategories(isStudent: Boolean): List<CategoryUI> {
        book.contentsFromBook.filter{
            !(isStudent && it.isTeacher)
        }.let {
            // The UI categories are rebuilt from the stored categories on every call before
            // contents are assigned.
            book.categoriesUI.clear()
            book.categories?.let { categories ->
                book.categoriesUI = CategoryUI.CREATOR.mapToCategoryUIList(categories.toList()).toMutableList()
            }
            // Each content goes to the first category whose name appears inside its categoryName.
            // Example: category "Math" takes content with categoryName "Math Extra", and no later
            // matching category gets it.
            it.forEach { contentUI ->
                book.categoriesUI.filter {
                    contentUI.categoryName.contains(it.name)
                }.firstOrNull()?.let {
                    it.contentsUI?.add(contentUI)
                }
            }

            // Drops empty categories. Unless showActivities is set, it also drops those whose
            // externalId contains ATIVIDADE (ignoring case), then sorts by order.
            book.categoriesUI.filter {
                it.contentsUI.size > 0 && (showActivities || !it.externalId.contains("ATIVIDADE", true))
            }.let { categories ->
                return categories.sortedBy {
                    it.order
                }
            }
        }
    }

    /**
     * Works on the contents already attached to the category. The list is filtered for students
     * and by category name (ignoring case), then sorted by title.
     */
    override fun loadContentsFromCategory(category: CategoryUI, isStudent: Boolean): Single<List<ContentUI>> =
        Single.fromCallable {
            category.contentsUI.filter { contentUI ->
                (!isStudent || !contentUI.isTeacher) && contentUI.categoryName.contains(category.name, true)
            }.sortedWith { o1: ContentUI, o2: ContentUI ->
                o1.title.compareTo(o2.title, true)
            }.run {
                this.forEach {
                    it.commonSubjects = ""
                    // commonSubjects is filled only when the book has more than one subject. It is
                    // then the comma-joined names of book subjects found in the content's
                    // subjectType; otherwise it stays "".
                    if ((book.subjectList?.size ?: 0) > 1) {
                        book.subjectList?.let { subjects ->
                            it.commonSubjects = subjects.filter { subject ->
                                subject.name?.let { name -> it.subjectType.contains(name, true) } == true
                            }.map { subject ->
                                subject.name
                            }.joinToString()
                        }
                    }
                }
                this
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Sets hasContentsInPage on each category when any of its contents is visible on the given
     * pages; getPageCategories and getOtherCategories split on this flag.
     */
    override fun loadPageCategories(visiblePages: IntArray, isStudent: Boolean): Observable<List<CategoryUI>> {
        getBookCategories(isStudent).run {
            this.forEach { category ->
                category.hasContentsInPage = false
                category.contentsUI.forEach {
                    if(it.isPageVisible(visiblePages)) {
                        category.hasContentsInPage = true
                    }
                }
            }
            // The list is built synchronously here; subscribeOn affects only the emission.
            return Observable.just(this.sortedBy { it.order }).subscribeOn(Schedulers.io())
        }
    }

    override fun getPageCategories(newCategories: List<CategoryUI>): List<CategoryUI> {
        return newCategories.filter { it.hasContentsInPage }
    }

    override fun getBookTitle(): String = book.title ?: ""

    /**
     * Keeps the repository's Realm open for the duration of the download call.
     */
    override fun downloadContent(bookSpecification: BookRepository, content: ContentUI, bookUpdateListener: BookUpdateListener?, downloadStatusListener: DownloadStatusListener) {
        bookSpecification.openRealm()

        // The download controller's shared fields are overwritten on every call, so each download
        // uses this interactor's key, device and listener.
        DownloadController.apply {
            publicKey = cryptography
            device = curDevice
            downloadUnzip = null
            this.bookUpdateListener = bookUpdateListener
            downloadContent(content, downloadStatusListener)
        }

        bookSpecification.closeRealm()
    }

    /**
     * Returns the categories that have at least one visible content that is new, or that is known
     * and has no visible page range. A known content with a page range counts only when its "a-b"
     * range does not include some last visible page.
     */
    override fun categoriesToBeAnimated(newCategories: List<CategoryUI>, lastVisiblePages: IntArray?, cameFromGoTo: Boolean): List<CategoryUI> {
        val categories = mutableListOf<CategoryUI>()
        val auxBackup = mutableListOf<String>()
        var shouldShow: Boolean

        // A jump from GoTo forgets the known ids, so every visible content counts as new.
        if (cameFromGoTo) {
            auxContentList.clear()
        }

        newCategories.forEach { newCategory ->
            shouldShow = false

            // Ids are collected across all categories of this call; auxContentList is replaced
            // with them after each category.
            newCategory.contentsUI.filter { it.isVisible }.forEach { content ->
                auxBackup.add(content.id)
                // On the first category, this compares against ids left by the previous call.
                val cachedContentId = auxContentList.firstOrNull { cachedId ->
                    cachedId.contentEquals(content.id)
                }
                // Contents already shown only count when their page range left the last visible pages
                if (cachedContentId != null && content.isVisiblePageRange) {
                    // Example: a range "4-6" with last visible pages [3] shows the category
                    // because 3 < 4, while [5] does not. A range without "-" never shows it.
                    if (content.currentVisiblePage.contains("-")){
                        val newPagesIntegerArray = content.currentVisiblePage.split("-").map { stringValue ->
                            stringValue.toInt()
                        }

                        lastVisiblePages?.forEach { lastPage ->
                            if (lastPage < newPagesIntegerArray[0] || lastPage > newPagesIntegerArray[1]) {
                                shouldShow = true
                            }
                        }
                    }
                } else {
                    // Content not seen before, or seen but without a visible page range, always
                    // triggers the category.
                    shouldShow = true
                }
            }

            if (shouldShow) {
                categories.add(newCategory)
            }

            // Later categories in this call compare against ids gathered so far, not against the
            // previous call's ids.
            auxContentList.clear()
            auxContentList.addAll(auxBackup)
        }
        return categories
    }

    /**
     * Complement of getPageCategories: categories with no content on the visible pages.
     */
    override fun getOtherCategories(newCategories: List<CategoryUI>): List<CategoryUI> = newCategories.filter { !it.hasContentsInPage }

    override fun isBookExpired(): Boolean = book.isExpired()

    override fun getBookExpirationDate(): String = book.endDateDistribution ?: ""

    /**
     * An empty list is never shown. Two or more categories, or the showActivities flag, always
     * show.
     */
    override fun shouldShowCategories(categories: List<CategoryUI>): Boolean {
        if (categories.isNotEmpty()) {
            if (showActivities || categories.size > 1) return true
            // A single category is shown unless its externalId contains ATIVIDADE in any case.
            return !categories[0].externalId.uppercase(Locale.ROOT).contains("ATIVIDADE")
        }
        return false
    }

    /**
     * Returns the backup text read at construction, or "" after it was discarded.
     */
    override fun getAnnotBKP(): String = bkpXFDF

    /**
     * Replaces the backup file with the given text. It does not update the cached value that
     * getAnnotBKP returns.
     */
    override fun backupAnnotations(backupXFDF: String) {
        val bkp = File(bkpPath)
        FileManager.deleteFile(bkpPath)
        FileManager.createDirectory(bkp.parent)
        val oStream = PrintWriter(bkpPath)
        oStream.write(backupXFDF)
        oStream.flush()
        oStream.close()
    }

    /**
     * For each server response, merges the new content-book relations with all stored ones,
     * attaches them to the book, and saves the book.
     */
    override fun loadBookCategories(): Observable<List<ContentBook>> {
        return service.getContentsFromBook(bookId)
            .subscribeOn(Schedulers.io())
            .doOnNext { contentsFromBook ->
                ContentBookRepository().run {
                    openRealm()
                    val oldRelations = getAllContentBook()
                    closeRealm()
                    // The merge uses all stored relations, not only those of this book.
                    val newContentBookList = ContentBook.CREATOR.updateContentBook(oldRelations, contentsFromBook)
                    book.contentBooksRelation = ContentBook.CREATOR.relateBookToContents(newContentBookList,book)
                    BookRepository().run {
                        openRealm()
                        update(book)
                        closeRealm()
                    }
                }
            }
    }

    override fun sendCrashlyticsLog(errorMessage: String) {
        comunicator?.sendCrashlyticsLog(errorMessage)
    }
}
