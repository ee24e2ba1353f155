/*
 * Book is the Realm-persisted book model, and its Gson annotations set which fields map to JSON
 * and under which names. It mixes server fields, download-state bookkeeping and in-memory UI data.
 * Fields marked @Ignore live only in memory. Each download status is stored as an Int, with a
 * typed DownloadStatus property read and written through it. Every content query goes through
 * contentsFromBook, which reloads the content relations from ContentBookRepository on each access.
 * The downloadType code decides which parts (activity, epub, OED, moby) should be fetched, and
 * derived flags such as isBookActive and shouldShowProgress combine these statuses.
 */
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

    /**
     * Primary key for Realm and the JSON "id" field; the constructor also resets it to empty.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: String = ""
    @Expose
    var title: String? = null
    /**
     * Scratch list that contentsFromBook refills. The same instance is returned each time, so a
     * list a caller already holds is cleared and rebuilt on the next access.
     */
    @Ignore var contents: MutableList<ContentUI>
    @Expose
    var authorsNames: String? = null
    @Expose
    var collection: Collection? = null
    @Expose
    var grade: Grade? = null
    @Expose
    @SerializedName("subject")
    var subjectList: RealmList<Subject>? = null
    var categories: RealmList<Category>? = null
    var sessions: RealmList<Session>? = null
    @Expose
    var segments: RealmList<Segment>? = null
    /**
     * Persisted links to ContentBook rows; updateContentBookList replaces the whole list with a
     * fresh repository query for this book's id.
     */
    var contentBooksRelation: RealmList<ContentBook> = RealmList()
    @Expose
    var bookPath: String? = null

    /**
     * Subtracted from the numeric page in isPage.
     */
    @Ignore var pageOffset: Int = 0 //This variable does not perssist in database
    @Ignore var bookPosition: Int = 0
    /**
     * Page number held as text. isCover compares it with exactly "1". isPage needs it to be empty
     * or numeric, because toInt throws NumberFormatException otherwise.
     */
    @Ignore var page: String  //This variable does not perssist in database

    /**
     * Read when deserializing JSON, but left out when this object is serialized.
     */
    @Expose(serialize = false)
    @SerializedName("primary_info")
    var primaryInfo: String? = null
    @Expose(serialize = false)
    @SerializedName("secondary_info")
    var secondaryInfo: String? = null
    @Expose
    var compactedPath: String? = null
    @Expose
    var tempPath: String? = null
    @Expose
    var brkPath: String? = null
    @Expose
    var version: Int = 0
    var epub: Epub? = null
    @Expose
    var offset: Int = 0
    @Expose
    var activity: Activity? = null
    @Expose
    var hasEpub: Boolean = false
    @Expose
    @SerializedName("file_length")
    var fileLength: Long = 0
    @Expose
    var endDateDistribution: String? = null
    @Expose
    @SerializedName("page_recognition_enabled")
    var pageRecognitionEnabled: Boolean = false
    @Expose
    var keyCryptography: String? = null
    @Expose
    @SerializedName("type_book")
    var bookType: String? = null
    @Expose
    var expiredDistribution: Boolean = false
    @Expose
    var expires: Boolean = false
    var downloadType: Int = 0
    @Expose
    var errorType: Int = 0

    /**
     * Raw status stored in Realm and JSON. downloadStatus maps it through DownloadStatus.fromInt
     * and stores the enum's id on write, and the other four status pairs below follow the same
     * pattern.
     */
    @Expose
    @SerializedName("downloadStatus")
    var iDownloadStatus: Int = 1
    /**
     * Has no backing field, so only iDownloadStatus is stored.
     */
    var downloadStatus: DownloadStatus
        get() = DownloadStatus.fromInt(iDownloadStatus)
        set(value) {
            iDownloadStatus = value.id
        }
    /**
     * This status is the one that needsUpdate and shouldShowProgress read.
     */
    @Expose
    @SerializedName("globalDownloadStatus")
    var iGlobalDownloadStatus: Int = 1
    var globalDownloadStatus: DownloadStatus
        get() = DownloadStatus.fromInt(iGlobalDownloadStatus)
        set(value) {
            iGlobalDownloadStatus = value.id
        }
    @Expose
    @SerializedName("epubDownloadStatus")
    var iEpubDownloadStatus: Int = 1
    var epubDownloadStatus: DownloadStatus
        get() = DownloadStatus.fromInt(iEpubDownloadStatus)
        set(value) {
            iEpubDownloadStatus = value.id
        }
    @Expose
    @SerializedName("mobyDownloadStatus")
    var iMobyDownloadStatus: Int = 1
    var mobyDownloadStatus: DownloadStatus
        get() = DownloadStatus.fromInt(iMobyDownloadStatus)
        set(value) {
            iMobyDownloadStatus = value.id
        }
    @Expose
    @SerializedName("contentDownloadStatus")
    var iContentDownloadStatus: Int = 1
    var contentDownloadStatus: DownloadStatus
        get() = DownloadStatus.fromInt(iContentDownloadStatus)
        set(value) {
            iContentDownloadStatus = value.id
        }
    var totalBytesToDownload: Long = 0
    var currentBytesDownloaded: Long = 0
    @Expose
    var coverPath: String? = null
    /**
     * In-memory flag that makes shouldShowProgress return false while the book is queued.
     */
    @Ignore var isInQueue = false

    @Expose
    var allowOedDownload: Boolean = false

    @Expose
    @SerializedName("oed_length")
    var oedLength: Long = 0

    @Expose
    @SerializedName("epub_length")
    var epubLength: Long = 0

    @Expose
    @SerializedName("moby_length")
    var mobyLength: Long = 0

    @Ignore @Transient var cardProgress: ProgressAction? = null

    @Expose
    @SerializedName("pdf_last_updated")
    var pdfLastUpdate: String = ""

    @Expose
    @SerializedName("status")
    var accessStatus: String? = ""

    /**
     * Not persisted. Book.init fills it with a copy of the list it is given.
     */
    @Expose
    @Ignore var authors: MutableList<Author>? = null
    var moby: Moby? = null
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
    var epubLastUpdate: String = ""

    @Expose
    @SerializedName("digital_last_updated")
    var mobyLastUpdate: String = ""

    @Expose
    @SerializedName("content_last_updated")
    var contentLastUpdate: String = ""

    @Expose
    @Ignore var filePath: String? = null

    /**
     * In-memory only; the constructor defaults it to "pdf".
     */
    @Expose
    @SerializedName("file_type")
    @Ignore var fileType: String

    @Expose
    @SerializedName("is_digital")
    var isDigital: Boolean = false

    @Expose
    @SerializedName("digital_book_path")
    var digitalBookPath: String = ""

    constructor(){
        contentBooksRelation = RealmList()
        id = ""
        contents = mutableListOf()
        iDownloadStatus = 1
        iGlobalDownloadStatus = 1
        // Stores the enum ordinal, so reordering DownloadHighLevelErrorsEnum would change the
        // meaning of saved values.
        errorType = DownloadHighLevelErrorsEnum.NONE.ordinal
        iEpubDownloadStatus = 1
        iMobyDownloadStatus = 1
        iContentDownloadStatus = 1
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
     * True only when at least one downloadable content has a category name containing "OED" (any
     * case) and every such content is SUCCESSFUL or UPDATE. No such content gives false. For
     * example, two OED contents, one SUCCESSFUL and one FAILED, give false. Reading it reloads
     * relations through contentsFromBook.
     */
    val isAllOedDownloaded : Boolean
        get() {
            var contentsDownloaded = true
            val contentsToSearch = contentsFromBook
            val oedContents = mutableListOf<ContentUI>()
            contentsToSearch.forEach {
                if (it.isDownloadable && it.categoryName.contains("OED", true)) oedContents.add(it)
            }
            if (oedContents.isNotEmpty()) {
                oedContents.forEach {
                    if (it.downloadStatus != DownloadStatus.SUCCESSFUL && it.downloadStatus != DownloadStatus.UPDATE) {
                        contentsDownloaded = false
                        // return@forEach only ends the current lambda call, so the loop still
                        // visits the rest. The result is the same because the flag only ever moves
                        // to false.
                        return@forEach
                    }
                }
            } else {
                contentsDownloaded = false
            }
            return contentsDownloaded
        }

    /**
     * Checks every content from contentsFromBook with no OED category filter. It is true if any
     * one is SUCCESSFUL; UPDATE does not count, and an empty list gives false.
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
        return downloadStatus == DownloadStatus.SUCCESSFUL
    }

    /**
     * Checks the raw page text; pageOffset is not applied here.
     */
    val isCover: Boolean
        get() = page.contentEquals("1")

    /**
     * Example: page "3" with pageOffset 5 gives 3 - 5 = -2, so false, while page "5" gives 0, so
     * true. An empty page gives false.
     */
    val isPage: Boolean
        get() = if (page.isNotEmpty()) page.toInt() - pageOffset >= 0 else false

    /**
     * Returns digitalBookPath only when the in-memory file has type "external_url", ignoring case;
     * otherwise it returns null.
     */
    val isEduAll: String?
        get() = if (file?.fileType != null && file?.fileType!!.equals("external_url", ignoreCase = true)) digitalBookPath else null

    /**
     * The subject part is the single subject's name, the literal "Apostilas" when there are two or
     * more subjects, or empty when there are none. It is then joined with the grade description
     * and the collection name, each of which is empty when missing. %1s, %2s and %3s set minimum
     * widths, not argument indexes, so shorter parts get leading spaces.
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
        return String.format("%1s %2s - %3s", stringBuilder, if (this.grade != null) this.grade!!.description else "", if (this.collection != null) this.collection!!.name else "")
    }

    /**
     * Joins all subject names with ", " and then appends the grade description. For example,
     * subjects Math and Art with grade "7º" give "Math, Art 7º". A grade shorter than two
     * characters is padded by %2s.
     */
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
        return String.format("%1s %2s", stringBuilder.toString(), if (this.grade != null) this.grade!!.description else "")
    }

    /**
     * True if any content from the book has FAILED status, and false for an empty list. Reading it
     * reloads relations through contentsFromBook.
     */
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

    /**
     * Same ", " join as displayBookTitle but without the grade; it returns an empty string when
     * there are no subjects.
     */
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

    /**
     * This check and the two that follow compare bookType ignoring case, and a null bookType gives
     * false.
     */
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
     * Each access clears contents and reloads contentBooksRelation from the repository. It then
     * maps each relation that has a content into a ContentUI; relations with a null content are
     * skipped.
     */
    val contentsFromBook: MutableList<ContentUI>
        get() {
            contents.clear()
            updateContentBookList()
            contentBooksRelation.forEach {
                it.content?.let { content -> contents.add(ContentUI.mapToContentUI(content, it)) }
            }
            return contents
        }

    /**
     * Creates a new repository on each call and runs the query for this book's id between
     * openRealm and closeRealm.
     */
    fun updateContentBookList(){
        with(ContentBookRepository()){
            openRealm()
            this@Book.contentBooksRelation = this.getContentsBook(this@Book.id)
            closeRealm()
        }
    }

    /**
     * Needs both allowOedDownload and a positive oedLength, so an oedLength of 0 blocks it.
     */
    fun canDownloadContents() : Boolean {
        return allowOedDownload && oedLength > 0
    }

    fun canDownloadPdf() : Boolean {
        return !isDigital
    }

    /**
     * True when any of these holds: the book has an epub, is digital, has an activity that is
     * SUCCESSFUL or UPDATE, or is itself SUCCESSFUL or UPDATE. In every case expiredDistribution
     * must also be false. For example, a digital book with expiredDistribution true gives false.
     * The expires flag is not checked here.
     */
    val isBookActive: Boolean
        get() = ((hasEpub || isDigital) || (activity?.let {
            (it.downloadStatus == DownloadStatus.SUCCESSFUL || it.downloadStatus == DownloadStatus.UPDATE)
        } ?: false)
            || (downloadStatus == DownloadStatus.SUCCESSFUL || downloadStatus == DownloadStatus.UPDATE))
            && !expiredDistribution

    /**
     * Shows progress only for global statuses other than NEW, FAILED, PAUSED, UPDATE and
     * SUCCESSFUL, and only when the book is not queued.
     */
    fun shouldShowProgress():  Boolean{
        val showProgress = when(globalDownloadStatus){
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
     * The downloadType sets overlap: 6 selects activity, epub and OED; 5 selects activity and
     * epub; 4 selects epub and OED; 31002 selects activity and OED. The moby codes share no value
     * with the other three sets.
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

    fun shouldDownloadMoby(): Boolean {
        return downloadType == 81002 || downloadType == 10 || downloadType == 11 || downloadType == 9 || downloadType == 12 || downloadType == 13 || downloadType == 14
    }

    /**
     * True if either expiry flag is set.
     */
    fun isExpired(): Boolean {
        return this.expiredDistribution || this.expires
    }

    fun needsUpdate(): Boolean {
        return globalDownloadStatus == DownloadStatus.UPDATE
    }

    /**
     * Uppercases with the default locale before comparing, and a null accessStatus gives false.
     */
    fun accessSuspended(): Boolean {
        return accessStatus?.uppercase(Locale.getDefault())?.contentEquals("SUSPENDED") ?: false
    }

    /**
     * The getter ignores the backing field and divides fileLength by 1048576 (1024 × 1024) with
     * integer division. For example, 5,242,880 bytes gives 5, and 1,048,575 gives 0.
     */
    @Ignore var fileLengthInMegaBytes: Long = 0
        get() = fileLength / 1048576

}

/**
 * Copies server-side fields onto an existing Book. authors is copied into a new mutable list,
 * while subjectList and segments keep the RealmList references passed in.
 */
fun Book.init(
    id: String,
    title: String,
    bookType: String?,
    coverPath: String?,
    file: BookFile,
    oedLength: Long,
    authors: List<Author>?,
    grade: Grade,
    subjectList: RealmList<Subject>?,
    collection: Collection?,
    expiredDistribution: Boolean,
    endDateDistribution: String?,
    expires: Boolean,
    accessStatus: String?,
    allowOedDownload: Boolean,
    primaryInfo: String?,
    secondaryInfo: String?,
    pageRecognitionEnabled: Boolean,
    segments: RealmList<Segment>?
) {
    this.id = id
    this.title = title
    this.bookType = bookType
    this.coverPath = coverPath
    this.file = file
    this.oedLength = oedLength
    this.authors = authors?.toMutableList()
    this.grade = grade
    this.subjectList = subjectList
    this.collection = collection
    this.expiredDistribution = expiredDistribution
    this.endDateDistribution = endDateDistribution
    this.expires = expires
    this.accessStatus = accessStatus
    this.allowOedDownload = allowOedDownload
    this.primaryInfo = primaryInfo
    this.secondaryInfo = secondaryInfo
    this.pageRecognitionEnabled = pageRecognitionEnabled
    this.segments = segments
}
