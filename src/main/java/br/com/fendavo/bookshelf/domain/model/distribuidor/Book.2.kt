package br.com.fendavo.bookshelf.domain.model.distribuidor

import br.com.fendavo.bookshelf.domain.download.utils.DownloadHighLevelErrorsEnum
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.presentation.bookshelf.books.card.ProgressAction
import br.com.fendavo.bookshelf.storage.database.repository.content_book.ContentBookRepository
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Locale

open class Book : RealmObject {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private var id: String = ""
    @Expose
    private var title: String? = null
    /**
     * Filled in and returned by getContentsFromBook; not stored in the database.
     */
    @Ignore var contents: MutableList<ContentUI>
    @Expose
    private var authorsNames: String? = null
    @Expose
    private var collection: Collection? = null
    @Expose
    private var grade: Grade? = null
    @Expose
    @SerializedName("subject")
    private var subjectList: RealmList<Subject>? = null
    private var categories: RealmList<Category>? = null
    private var sessions: RealmList<Session>? = null
    @Expose
    private var segments: RealmList<Segment>? = null
    private var contentBooksRelation: RealmList<ContentBook> = RealmList()
    @Expose
    private var bookPath: String? = null

    @Ignore var pageOffset: Int = 0 //This variable does not perssist in database
    @Ignore var bookPosition: Int = 0
    @Ignore var page: String  //This variable does not perssist in database

    /**
     * Read from JSON but never written back out to it (serialize = false).
     */
    @Expose(serialize = false)
    @SerializedName("primary_info")
    private var primaryInfo: String? = null
    @Expose(serialize = false)
    @SerializedName("secondary_info")
    private var secondaryInfo: String? = null
    @Expose
    private var compactedPath: String? = null
    @Expose
    private var tempPath: String? = null
    @Expose
    private var brkPath: String? = null
    @Expose
    private var version: Int = 0
    private var epub: Epub? = null
    @Expose
    private var offset: Int = 0
    @Expose
    private var activity: Activity? = null
    @Expose
    private var hasEpub: Boolean = false
    @Expose
    @SerializedName("file_length")
    private var fileLength: Long = 0
    @Expose
    private var endDateDistribution: String? = null
    @Expose
    @SerializedName("page_recognition_enabled")
    private var pageRecognitionEnabled: Boolean = false
    @Expose
    private var keyCryptography: String? = null
    @Expose
    @SerializedName("type_book")
    private var bookType: String? = null
    @Expose
    private var expiredDistribution: Boolean = false
    @Expose
    private var expires: Boolean = false
    /**
     * Not exposed, so it exists only in the database and is set on the device through
     * setDownloadType.
     */
    private var downloadType: Int = 0
    @Expose
    private var errorType: Int = 0

    /**
     * Status fields hold the DownloadStatus id; 1 is the starting value, and the constructor sets
     * it again.
     */
    @Expose
    private var downloadStatus: Int = 1
    @Expose
    private var globalDownloadStatus: Int = 1
    @Expose
    private var epubDownloadStatus: Int = 1
    @Expose
    private var mobyDownloadStatus: Int = 1
    @Expose
    private var contentDownloadStatus: Int = 1
    private var totalBytesToDownload: Long = 0
    private var currentBytesDownloaded: Long = 0
    @Expose
    private var coverPath: String? = null
    @Ignore var isInQueue = false


    @Expose
    private var allowOedDownload: Boolean = false

    @Expose
    @SerializedName("oed_length")
    private var oedLength: Long = 0

    @Expose
    @SerializedName("epub_length")
    private var epubLength: Long = 0

    @Expose
    @SerializedName("moby_length")
    private var mobyLength: Long = 0

    @Ignore @Transient var cardProgress: ProgressAction? = null

    @Expose
    @SerializedName("pdf_last_updated")
    private var pdfLastUpdate: String? = ""

    @Expose
    @SerializedName("status")
    private var accessStatus: String? = ""

    @Expose
    @Ignore var authors: MutableList<Author>? = null
    private var moby: Moby? = null
    @Expose
    @Ignore var device: Device? = null

    @Expose
    @Ignore var isUpdate: Boolean = false

    @Ignore var hasAccess: Boolean = false

    @Ignore var categoriesUI: MutableList<CategoryUI>

    @Expose
    @Ignore var file: BookFile? = null

    @Expose
    @SerializedName("epub_last_updated")
    private var epubLastUpdate: String? = ""

    @Expose
    @SerializedName("digital_last_updated")
    private var mobyLastUpdate: String? = ""

    @Expose
    @SerializedName("content_last_updated")
    private var contentLastUpdate: String? = ""

    @Expose
    @Ignore var filePath: String? = null

    @Expose
    @SerializedName("file_type")
    @Ignore var fileType: String

    @Expose
    @SerializedName("is_digital")
    private var isDigital: Boolean = false

    @Expose
    @SerializedName("digital_book_path")
    private var digitalBookPath: String? = ""

    /**
     * Realm needs a no-argument constructor. Fields declared here without a default value
     * (contents, page, fileType, categoriesUI) must be set here, or the object cannot be built.
     */
    constructor(){
        contentBooksRelation = RealmList()
        id = ""
        contents = mutableListOf()
        downloadStatus = 1
        globalDownloadStatus = 1
        // Stores the enum's ordinal, so reordering DownloadHighLevelErrorsEnum changes what saved
        // values mean.
        errorType = DownloadHighLevelErrorsEnum.NONE.ordinal
        epubDownloadStatus = 1
        mobyDownloadStatus = 1
        contentDownloadStatus = 1
        // PDF is the assumed file type until JSON supplies one.
        fileType = "pdf"
        page = ""
        categoriesUI = mutableListOf()
        pdfLastUpdate = ""
        accessStatus = ""
        epubLastUpdate = ""
        mobyLastUpdate = ""
        contentLastUpdate = ""
        digitalBookPath = ""
    }

    /**
     * True only when the book has at least one downloadable content whose category name contains
     * "OED" in any letter case, and every such content is SUCCESSFUL or UPDATE. A book with no OED
     * contents gives false, not true.
     */
    val isAllOedDownloaded : Boolean
        get() {
            var contentsDownloaded = true
            // Reading contentsFromBook reloads the relation from the database each time, so this
            // getter opens and closes a repository on every call.
            val contentsToSearch = contentsFromBook
            val oedContents = mutableListOf<ContentUI>()
            contentsToSearch.forEach {
                if (it.isDownloadable && it.categoryName.contains("OED", true)) oedContents.add(it)
            }
            if (oedContents.isNotEmpty()) {
                oedContents.forEach {
                    if (it.downloadStatus != DownloadStatus.SUCCESSFUL && it.downloadStatus != DownloadStatus.UPDATE) {
                        contentsDownloaded = false
                        // return@forEach ends only the current lambda call, so the loop still
                        // visits every item; the result is the same because the flag is only ever
                        // set to false.
                        return@forEach
                    }
                }
            } else {
                contentsDownloaded = false
            }
            return contentsDownloaded
        }

    /**
     * Despite the name, any content counts, not only OED ones, and only SUCCESSFUL counts; UPDATE
     * does not.
     */
    val isAnyOedDownloaded: Boolean
        get() {
            var contentsDownloaded = false
            val contentsToSearch = contentsFromBook
            if (contentsToSearch.isNotEmpty()) {
                contentsToSearch.forEach {
                    if (it.downloadStatus == DownloadStatus.SUCCESSFUL) {
                        contentsDownloaded = true
                        return@forEach
                    }
                }
            }
            return contentsDownloaded
        }

    fun bookWasDownloaded() : Boolean {
        return getDownloadStatus() == DownloadStatus.SUCCESSFUL
    }

    val isCover: Boolean
        get() = page.contentEquals("1")

    /**
     * Throws NumberFormatException if page is set to text that is not a whole number. For example,
     * page "5" with pageOffset 3 gives 2, which is true; page "2" with pageOffset 3 gives -1,
     * which is false.
     */
    val isPage: Boolean
        get() = if (page.isNotEmpty()) page.toInt() - pageOffset >= 0 else false

    /**
     * Returns the digital book path only when the attached file's type is "external_url" in any
     * letter case; otherwise null. The name reads like a flag, but it returns a string.
     */
    val isEduAll: String?
        get() = if (file?.fileType != null && file?.fileType!!.equals("external_url", ignoreCase = true)) digitalBookPath else null

    /**
     * With more than one subject the label is the fixed word "Apostilas" instead of the subject
     * names. A missing grade or collection leaves an empty slot, so the text can end in " - ".
     */
    fun displayMatrixBookTitle() : String {
        val stringBuilder = StringBuilder()
        if (subjectList != null && subjectList!!.size > 0) {
            if (subjectList!!.size > 1) {
                stringBuilder.append("Apostilas")
            } else {
                stringBuilder.append(subjectList!![0]!!.name)
            }
        }
        // "%1s" is a width of 1 with no argument index, so the values are filled in order and are
        // never cut short.
        return String.format("%1s %2s - %3s", stringBuilder, if (this.grade != null) this.grade!!.description else "", if (this.collection != null) this.collection!!.name else "")
    }


    /**
     * A null status is ignored and the stored value is kept, unlike the other status setters,
     * which only take non-null values.
     */
    fun setDownloadStatus(downloadStatus: DownloadStatus?) {
        if(downloadStatus!=null) this.downloadStatus = downloadStatus.id
    }

    fun getDownloadStatus(): DownloadStatus {
        return DownloadStatus.fromInt(downloadStatus)
    }

    fun setGlobalDownloadStatus(globalDownloadStatus: DownloadStatus) {
        this.globalDownloadStatus = globalDownloadStatus.id
    }

    fun getGlobalDownloadStatus(): DownloadStatus {
        return DownloadStatus.fromInt(globalDownloadStatus)
    }

    fun setEpubDownloadStatus(epubDownloadStatus: DownloadStatus) {
        this.epubDownloadStatus = epubDownloadStatus.id
    }

    fun getEpubDownloadStatus(): DownloadStatus {
        return DownloadStatus.fromInt(epubDownloadStatus)
    }

    fun setContentDownloadStatus(contentDownloadStatus: DownloadStatus) {
        this.contentDownloadStatus = contentDownloadStatus.id
    }

    fun getContentDownloadStatus(): DownloadStatus {
        return DownloadStatus.fromInt(contentDownloadStatus)
    }

    fun displayBookTitle(): String {
        val stringBuilder = StringBuilder()
        if (subjectList != null && subjectList!!.size > 0) {
            for (i in 0 until subjectList!!.size) {
                if (i == 0) stringBuilder.append(subjectList!![i]!!.name)
                else {
                    stringBuilder.append(", ")
                    stringBuilder.append(subjectList!![i]!!.name)
                }
            }
        }
        // Same layout as displayMatrixBookTitle without the collection. All subject names are
        // joined with ", ", so a book with no subjects starts with a blank.
        return String.format("%1s %2s", stringBuilder.toString(), if (this.grade != null) this.grade!!.description else "")
    }


    val isThereFailedContents: Boolean
        get() {
            var contentsFailed = false
            val contentsToSearch = contentsFromBook
            if (contentsToSearch.isNotEmpty()) {
                contentsToSearch.forEach {
                    if (it.downloadStatus == DownloadStatus.FAILED) {
                        contentsFailed = true
                        return@forEach
                    }
                }
            }
            return contentsFailed
        }

    fun displayBookSubjects(): String {
        val stringBuilder = StringBuilder()
        if (subjectList != null && subjectList!!.size > 0) {
            for (i in 0 until subjectList!!.size) {
                if (i == 0) stringBuilder.append(subjectList!![i]!!.name)
                else {
                    stringBuilder.append(", ")
                    stringBuilder.append(subjectList!![i]!!.name)
                }
            }
        }
        return stringBuilder.toString()
    }

    val isTeacherBook: Boolean
        get() = this.bookType?.equals("TEACHER", ignoreCase = true) ?: false

    val isStudentBook: Boolean
        get() = this.bookType?.equals("STUDENT", ignoreCase = true) ?: false

    val isGuide: Boolean
        get() = this.bookType?.equals("TEACHER_GUIDE", ignoreCase = true) ?: false

    fun hasActivity(): Boolean {
        return this.activity != null
    }

    /**
     * Clears and refills the shared contents list, so any list returned earlier by this method
     * changes too. The relation is reloaded first, so the result follows the database, not what
     * was last set through setContentBooksRelation.
     */
    fun getContentsFromBook() : MutableList<ContentUI> {
        contents.clear()
        updateContentBookList()
        contentBooksRelation.forEach {
            // Relation rows with a null content are skipped.
            it.content?.let { content -> contents.add(ContentUI.mapToContentUI(content, it)) }
        }
        return contents
    }

    /**
     * Replaces contentBooksRelation with the repository's result for the current id. The Realm is
     * closed right after, so the list that comes back may no longer be readable once closeRealm
     * runs, depending on how the repository builds it.
     */
    fun updateContentBookList(){
        with(ContentBookRepository()){
            openRealm()
            this@Book.contentBooksRelation = this.getContentsBook(this@Book.id)
            closeRealm()
        }
    }

    /**
     * Both the permission and a positive OED size are needed; a zero length blocks the download
     * even when it is allowed.
     */
    fun canDownloadContents() : Boolean {
        return allowOedDownload && oedLength > 0
    }

    fun canDownloadPdf() : Boolean {
        return !isDigital
    }

    /**
     * A book is active when any one format is usable (EPUB, digital, an activity that is
     * downloaded or updatable, or a PDF that is downloaded or updatable), and its distribution has
     * not expired. The plain expires flag is not checked here; isExpired checks both.
     */
    val isBookActive: Boolean
        get() = ((hasEpub || isDigital) || (activity?.let {
            (it.downloadStatus == DownloadStatus.SUCCESSFUL || it.downloadStatus == DownloadStatus.UPDATE)
        } ?: false)
            || (getDownloadStatus() == DownloadStatus.SUCCESSFUL || getDownloadStatus() == DownloadStatus.UPDATE))
            && !expiredDistribution

    /**
     * Progress shows only for states outside the listed ones, such as an active download. A book
     * that is waiting in the queue never shows progress.
     */
    fun shouldShowProgress():  Boolean{
        val showProgress = when(getGlobalDownloadStatus()){
            DownloadStatus.NEW -> false
            DownloadStatus.FAILED -> false
            DownloadStatus.PAUSED -> false
            DownloadStatus.UPDATE -> false
            DownloadStatus.SUCCESSFUL -> false
            else -> {
                if(isInQueue) false
                else true
            }
        }
        return showProgress
    }

    /**
     * downloadType is a bit of stored state that is not sent to or read from JSON. Each should*
     * check below matches a fixed set of codes, and one code can turn on more than one format. For
     * example, 6 turns on activity, EPUB and OED.
     */
    fun shouldDownloadActivity(): Boolean {
        return downloadType == 1 || downloadType == 5 || downloadType == 31002 || downloadType == 6
    }

    fun shouldDownloadEpub(): Boolean {
        return downloadType == 2 || downloadType == 4 || downloadType == 5 || downloadType == 6
    }

    fun shouldDownloadOed(): Boolean {
        return downloadType == 7 || downloadType == 6 || downloadType == 4 || downloadType == 31002
    }

    /**
     * Only the codes listed here select the Moby download; no other check shares a code with this
     * one.
     */
    fun shouldDownloadMoby(): Boolean {
        return downloadType == 81002 || downloadType == 10 || downloadType == 11 || downloadType == 9 || downloadType == 12 || downloadType == 13 || downloadType == 14
    }

    fun isExpired(): Boolean {
        return this.expiredDistribution || this.expires
    }

    fun needsUpdate(): Boolean {
        return this.getGlobalDownloadStatus() == DownloadStatus.UPDATE
    }

    fun getMobyDownloadStatus(): DownloadStatus {
        return DownloadStatus.fromInt(mobyDownloadStatus)
    }

    fun setMobyDownloadStatus(mobyDownloadStatus: DownloadStatus) {
        this.mobyDownloadStatus = mobyDownloadStatus.id
    }

    fun accessSuspended(): Boolean {
        // The status is upper-cased with the device locale before the compare. In some locales,
        // such as Turkish, that can change letters like "i", so the match with "SUSPENDED" depends
        // on the locale.
        return accessStatus?.uppercase(Locale.getDefault())?.contentEquals("SUSPENDED") ?: false
    }


    fun getId(): String {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    fun getTitle(): String? {
        return this.title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getContentBooksRelation(): RealmList<ContentBook> {
        return contentBooksRelation
    }

    fun setContentBooksRelation(contentBooksRelation: RealmList<ContentBook>) {
        this.contentBooksRelation = contentBooksRelation
    }

    fun getKeyCryptography(): String? {
        return keyCryptography
    }

    fun setKeyCryptography(keyCryptography: String?) {
        this.keyCryptography = keyCryptography
    }

    fun getCoverPath(): String? {
        return this.coverPath
    }

    fun setCoverPath(coverPath: String?) {
        this.coverPath = coverPath
    }

    fun getAuthorsNames(): String? {
        return this.authorsNames
    }

    fun setAuthorsNames(authorsNames: String?) {
        this.authorsNames = authorsNames
    }

    fun getCollection(): Collection? {
        return this.collection
    }

    fun setCollection(collection: Collection?) {
        this.collection = collection
    }

    fun getGrade(): Grade? {
        return this.grade
    }

    fun setGrade(grade: Grade?) {
        this.grade = grade
    }

    fun getSubjectList(): RealmList<Subject>? {
        return subjectList
    }

    fun setSubjectList(subjectList: RealmList<Subject>?) {
        this.subjectList = subjectList
    }

    fun getSessions(): RealmList<Session>? {
        return sessions
    }

    fun setSessions(sessions: RealmList<Session>?) {
        this.sessions = sessions
    }

    fun getSegments(): RealmList<Segment>? {
        return segments
    }

    fun setSegments(segments: RealmList<Segment>?) {
        this.segments = segments
    }

    fun getVersion(): Int {
        return version
    }

    fun setVersion(version: Int) {
        this.version = version
    }

    fun getFileLength(): Long {
        return fileLength
    }

    fun setFileLength(fileLength: Long) {
        this.fileLength = fileLength
    }

    fun getEpub(): Epub? {
        return epub
    }

    fun setEpub(epub: Epub?) {
        this.epub = epub
    }

    fun getMoby(): Moby? {
        return moby
    }

    fun setMoby(moby: Moby?) {
        this.moby = moby
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun getErrorType(): Int {
        return errorType
    }

    fun setErrorType(errorType: Int) {
        this.errorType = errorType
    }

    fun getPageRecognitionEnabled(): Boolean {
        return pageRecognitionEnabled
    }

    fun setPageRecognitionEnabled(pageRecognitionEnabled: Boolean) {
        this.pageRecognitionEnabled = pageRecognitionEnabled
    }

    fun getBookPath(): String? {
        return bookPath
    }

    fun setBookPath(bookPath: String?) {
        this.bookPath = bookPath
    }

    fun getCompactedPath(): String? {
        return compactedPath
    }

    fun setCompactedPath(compactedPath: String?) {
        this.compactedPath = compactedPath
    }

    fun getTempPath(): String? {
        return tempPath
    }

    fun setTempPath(tempPath: String?) {
        this.tempPath = tempPath
    }

    fun getBrkPath(): String? {
        return brkPath
    }

    fun setBrkPath(brkPath: String?) {
        this.brkPath = brkPath
    }

    fun getExpires(): Boolean {
        return expires
    }

    fun setExpires(expires: Boolean) {
        this.expires = expires
    }

    fun getExpiredDistribution(): Boolean {
        return expiredDistribution
    }

    fun setExpiredDistribution(expiredDistribution: Boolean) {
        this.expiredDistribution = expiredDistribution
    }

    fun getEndDateDistribution(): String? {
        return endDateDistribution
    }

    fun setEndDateDistribution(endDateDistribution: String?) {
        this.endDateDistribution = endDateDistribution
    }

    fun getAllowOedDownload(): Boolean {
        return allowOedDownload
    }

    fun setAllowOedDownload(allowOedDownload: Boolean) {
        this.allowOedDownload = allowOedDownload
    }

    fun getTotalBytesToDownload(): Long {
        return totalBytesToDownload
    }

    fun setTotalBytesToDownload(totalBytesToDownload: Long) {
        this.totalBytesToDownload = totalBytesToDownload
    }

    fun getCurrentBytesDownloaded(): Long {
        return currentBytesDownloaded
    }

    fun setCurrentBytesDownloaded(currentBytesDownloaded: Long) {
        this.currentBytesDownloaded = currentBytesDownloaded
    }

    fun getOedLength(): Long {
        return oedLength
    }

    fun setOedLength(oedLength: Long) {
        this.oedLength = oedLength
    }

    fun getEpubLength(): Long {
        return epubLength
    }

    fun setEpubLength(epubLength: Long) {
        this.epubLength = epubLength
    }

    fun getMobyLength(): Long {
        return mobyLength
    }

    fun setMobyLength(mobyLength: Long) {
        this.mobyLength = mobyLength
    }

    /**
     * Whole mebibytes, rounded down. For example, 5,242,879 bytes gives 4. The backing value is
     * never used; the getter always works it out from fileLength.
     */
    @Ignore var fileLengthInMegaBytes: Long = 0
        get() = fileLength / 1048576

    fun getPrimaryInfo(): String? {
        return primaryInfo
    }

    fun setPrimaryInfo(primaryInfo: String?) {
        this.primaryInfo = primaryInfo
    }

    fun getSecondaryInfo(): String? {
        return secondaryInfo
    }

    fun setSecondaryInfo(secondaryInfo: String?) {
        this.secondaryInfo = secondaryInfo
    }

    fun getDownloadType(): Int {
        return downloadType
    }

    fun setDownloadType(downloadType: Int) {
        this.downloadType = downloadType
    }

    fun getBookType(): String? {
        return bookType
    }

    fun setBookType(bookType: String?) {
        this.bookType = bookType
    }

    fun getOffset(): Int {
        return offset
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun getHasEpub(): Boolean {
        return hasEpub
    }

    fun setHasEpub(hasEpub: Boolean) {
        this.hasEpub = hasEpub
    }

    fun getCategories(): RealmList<Category>? {
        return categories
    }

    fun setCategories(categories: RealmList<Category>?) {
        this.categories = categories
    }

    fun getPdfLastUpdate(): String? {
        return pdfLastUpdate
    }

    fun setPdfLastUpdate(pdfLastUpdate: String) {
        this.pdfLastUpdate = pdfLastUpdate
    }

    fun getAccessStatus(): String? {
        return accessStatus
    }

    fun setAccessStatus(status: String?) {
        this.accessStatus = status
    }

    fun getEpubLastUpdate(): String? {
        return epubLastUpdate
    }

    fun setEpubLastUpdate(epubLastUpdate: String) {
        this.epubLastUpdate = epubLastUpdate
    }

    fun getMobyLastUpdate(): String? {
        return mobyLastUpdate
    }

    fun setMobyLastUpdate(mobyLastUpdate: String) {
        this.mobyLastUpdate = mobyLastUpdate
    }

    fun getContentLastUpdate(): String? {
        return contentLastUpdate
    }

    fun setContentLastUpdate(contentLastUpdate: String) {
        this.contentLastUpdate = contentLastUpdate
    }

    fun isDigital(): Boolean {
        return isDigital
    }

    fun setDigital(digital: Boolean) {
        isDigital = digital
    }

    fun getDigitalBookPath(): String? {
        return digitalBookPath
    }

    fun setDigitalBookPath(digitalBookPath: String) {
        this.digitalBookPath = digitalBookPath
    }
}
