/*
 * Holds one content item for display, with download, file, category and page-range data, and
 * passes it between Android components as a Parcelable. Assigning pages parses it into splitPages.
 * isPageVisible then compares splitPages with the pages on screen and records the match in
 * isVisible, currentVisiblePage and isVisiblePageRange. The parcel constructor and writeToParcel
 * must keep the same field order. mapToContentUI builds an instance from a Content plus a
 * ContentBook.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import android.os.Parcel
import android.os.Parcelable
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.isInt

class ContentUI() : Parcelable {
    var id = ""
    /**
     * Bytes, since fileLengthInMegaBytes divides it by 1048576 (1024 × 1024) with integer
     * division: 3145728 gives 3, and 1048575 gives 0.
     */
    var fileLength: Long = 0
    /**
     * Written only by the fileLengthInMegaBytes setter.
     */
    private var storedFileLengthInMegaBytes: Long = 0

    // Always derived from fileLength; the stored value is never read back.
    var fileLengthInMegaBytes: Long
        get() = fileLength / 1048576
        set(value) {
            storedFileLengthInMegaBytes = value
        }

    var title = ""
    var filePath = ""
    var keyCryptography = ""

    /**
     * Raw status code that is parceled and copied by mapToContentUI; downloadStatus reads and
     * writes it as an enum.
     */
    var iDownloadStatus = 0

    /**
     * Converts through DownloadStatus.fromInt on every read, so setting iDownloadStatus directly
     * shows up here at once.
     */
    var downloadStatus: DownloadStatus
        get() = DownloadStatus.fromInt(iDownloadStatus)
        set(status) {
            iDownloadStatus = status.id
        }

    var contentPath = ""
    var downloadedPath = ""
    var tempPath = ""
    var brkPath = ""
    var linkPreview = ""
    var compatibleWithMobile = true

    var type = ""
    var extension = ""
    var password = ""
    var tenantId = ""
    var contentEditionId = ""
    var categoryName = ""
    var categoryId = ""
    var subjectType = ""
    var origin = ""
    var supertype = ""

    /**
     * Case-insensitive, so a role of "Teacher" or "TEACHER" gives true, and an empty role gives
     * false.
     */
    val isTeacher: Boolean
        get() = "teacher".equals(role, ignoreCase = true)

    var excluded = false

    var isDownloadable = true
    var isSecure = true
    var role = ""
    var author: String? = ""
    var authorHint: String? = ""
    var commonSubjects = ""
    var isVisiblePageRange = false
    var currentVisiblePage = ""
    var isVisible = false

    /**
     * Each assignment parses the new value into splitPages right away, so code that reads
     * splitPages depends on pages having been assigned.
     */
    var pages = ""
        set(value) {
            field = value
            setSplitPages()
        }
    var labeledPages = ""
    var splitPages: MutableList<String> = mutableListOf()

    /**
     * Splits on commas and passes each piece through fixPage, keeping only the non-null results;
     * for example "3, 5-7, -2" yields "3" and "5-7".
     */
    private fun setSplitPages() {
        if (pages.contains(",")) {
            val contentPages = pages.split(",").toMutableList()
            for (p in contentPages) {
                val page = fixPage(p)
                if (page != null) splitPages.add(page)
            }
        } else {
            splitPages.clear()
            val page = fixPage(pages)
            if (page != null) splitPages.add(page)
        }
    }

    /**
     * Joins the labeled page and the subjects with " - ": labeledPages "12" with commonSubjects
     * "Algebra" gives "Pág. 12 - Algebra", labeledPages "0" gives just "Algebra", and both empty
     * give "".
     */
    val pageDescription: String
        get() {
            var description = ""
            if (labeledPages.isNotEmpty() && labeledPages != "0") {
                description = "Pág. $labeledPages"
            }
            if (commonSubjects.isNotEmpty()) {
                description += if (description.isNotEmpty()) " - "
                else ""
                description += commonSubjects
            }
            return description
        }

    // Returns the trimmed page when it is a non-negative integer or a "start-end" range,
    // otherwise null.
    private fun fixPage(page: String): String? {
        var page = page
        // Trimming lets pieces such as " 5-7" that follow a comma match the patterns below.
        page = page.trim()
        page = page.replace("\\p{C}", "?")

        // Must match the whole string, so "5-7" passes but "5-7a" does not; start is not compared
        // with end, so "9-3" passes too.
        if (page matches Regex("[0-9]+-[0-9]+")) {
            return page
        }

        // Apart from ranges, anything that isInt rejects, and any negative number, gives null,
        // so callers drop it.
        if (page.isInt()) {
            if (page.toInt() < 0) {
                return null
            }
            return page
        }
        return null
    }

    /**
     * Returns whether any number in visiblePages falls on a page or range in splitPages, and
     * stores the match in the three state fields.
     */
    fun isPageVisible(visiblePages: IntArray): Boolean {
        // Rebuilds the list from pages when it is empty, for example on an instance whose
        // splitPages was never filled.
        if (splitPages.isEmpty()) {
            setSplitPages()
        }

        // Cleared first so a call with no match, including an empty visiblePages, leaves no result
        // from an earlier call.
        isVisible = false
        currentVisiblePage = ""
        isVisiblePageRange = false

        // Each break leaves only the inner loop, so later visible pages keep being checked and the
        // last one that matches sets the fields. With [6, 10] and splitPages "5-7", "10", 6 first
        // matches the range, then 10 sets currentVisiblePage "10" and isVisiblePageRange false.
        for (pageNumber in visiblePages) {
            for (pageCandidate in splitPages) {

                if (pageCandidate.isEmpty()) {
                    continue
                }

                // A candidate with a dash that fails the pattern below is ignored rather than
                // parsed.
                if (pageCandidate.contains("-")) {
                    val pagesFilter = "[0-9]+-[0-9]+"
                    if (pageCandidate matches Regex(pagesFilter)) {
                        // This local list shadows the splitPages property for the rest of this
                        // block.
                        val splitPages = pageCandidate.split("-")
                        val startPage = splitPages[0].toInt()
                        val endPage = splitPages[1].toInt()

                        // Inclusive range: "5-7" matches 5, 6 and 7. A reversed range such as
                        // "9-3" makes an empty range that matches nothing.
                        if (pageNumber in startPage..endPage) {
                            isVisiblePageRange = true
                            currentVisiblePage = pageCandidate
                            isVisible = true
                            break
                        }
                    }

                } else {
                    // Reached only by candidates without a dash, which fixPage passes only as
                    // integers.
                    if (pageNumber == pageCandidate.toInt()) {
                        isVisiblePageRange = false
                        currentVisiblePage = pageCandidate
                        isVisible = true
                        break
                    }
                }
            }
        }
        return isVisible
    }

    var isSelected = false
    var authorCommentExpanded = false

    val drawableId: Int
        get() {
            // HTML5 and FLASH share the animation icon; an empty or unknown type falls through to
            // the generic icon.
            when (type) {
                ContentType.AUDIO.type -> return R.drawable.ic_audio
                ContentType.VIDEO.type -> return R.drawable.ic_video
                ContentType.ANIMATION.type -> return R.drawable.ic_animation
                ContentType.HTML5.type -> return R.drawable.ic_animation
                ContentType.FLASH.type -> return R.drawable.ic_animation
                ContentType.LINK.type -> return R.drawable.ic_link
                else -> return R.drawable.ic_other
            }
        }

    /**
     * The read order must match writeToParcel exactly, because Parcel fields are positional.
     * Adding, removing or reordering a field on one side only shifts every later value.
     * splitPages, authorCommentExpanded and the stored megabyte value are not carried across.
     */
    constructor(parcel: Parcel) : this() {
        // Null strings come back as "" here; author and authorHint are the only strings that keep
        // a null.
        id = parcel.readString() ?: ""
        fileLength = parcel.readLong()
        title = parcel.readString() ?: ""
        filePath = parcel.readString() ?: ""
        keyCryptography = parcel.readString() ?: ""
        iDownloadStatus = parcel.readInt()
        contentPath = parcel.readString() ?: ""
        downloadedPath = parcel.readString() ?: ""
        tempPath = parcel.readString() ?: ""
        brkPath = parcel.readString() ?: ""
        linkPreview = parcel.readString() ?: ""
        // Booleans travel as a single byte, and any non-zero value reads as true.
        compatibleWithMobile = parcel.readByte() != 0.toByte()
        type = parcel.readString() ?: ""
        extension = parcel.readString() ?: ""
        password = parcel.readString() ?: ""
        tenantId = parcel.readString() ?: ""
        contentEditionId = parcel.readString() ?: ""
        categoryName = parcel.readString() ?: ""
        categoryId = parcel.readString() ?: ""
        subjectType = parcel.readString() ?: ""
        origin = parcel.readString() ?: ""
        supertype = parcel.readString() ?: ""
        excluded = parcel.readByte() != 0.toByte()
        isSelected = parcel.readByte() != 0.toByte()
        isDownloadable = parcel.readByte() != 0.toByte()
        isSecure = parcel.readByte() != 0.toByte()
        role = parcel.readString() ?: ""
        author = parcel.readString()
        authorHint = parcel.readString()
        commonSubjects = parcel.readString() ?: ""
        isVisiblePageRange = parcel.readByte() != 0.toByte()
        currentVisiblePage = parcel.readString() ?: ""
        isVisible = parcel.readByte() != 0.toByte()
        labeledPages = parcel.readString() ?: ""
        // Read last and assigned through its setter, so splitPages is rebuilt from it on the
        // receiving side.
        pages = parcel.readString() ?: ""
    }

    /**
     * fileLengthInMegaBytes is not written because it is recomputed from fileLength.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(fileLength)
        parcel.writeString(title)
        parcel.writeString(filePath)
        parcel.writeString(keyCryptography)
        parcel.writeInt(iDownloadStatus)
        parcel.writeString(contentPath)
        parcel.writeString(downloadedPath)
        parcel.writeString(tempPath)
        parcel.writeString(brkPath)
        parcel.writeString(linkPreview)
        parcel.writeByte(if (compatibleWithMobile) 1 else 0)
        parcel.writeString(type)
        parcel.writeString(extension)
        parcel.writeString(password)
        parcel.writeString(tenantId)
        parcel.writeString(contentEditionId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryId)
        parcel.writeString(subjectType)
        parcel.writeString(origin)
        parcel.writeString(supertype)
        parcel.writeByte(if (excluded) 1 else 0)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isDownloadable) 1 else 0)
        parcel.writeByte(if (isSecure) 1 else 0)
        parcel.writeString(role)
        parcel.writeString(author)
        parcel.writeString(authorHint)
        parcel.writeString(commonSubjects)
        parcel.writeByte(if (isVisiblePageRange) 1 else 0)
        parcel.writeString(currentVisiblePage)
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeString(labeledPages)
        parcel.writeString(pages)
    }

    /**
     * No flags are set, so the parcel is declared to hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<ContentUI> {
        override fun createFromParcel(parcel: Parcel): ContentUI {
            return ContentUI(parcel)
        }

        override fun newArray(size: Int): Array<ContentUI?> {
            // Slots start as null until the caller fills them.
            return arrayOfNulls(size)
        }

        /**
         * Identity, file, download and category fields come from content, while page and
         * visibility state comes from contentBook.
         */
        fun mapToContentUI(content: Content, contentBook: ContentBook): ContentUI {
            val contentUI = ContentUI()
            contentUI.let { contentUI ->
                contentUI.id = content.id
                contentUI.fileLength = content.fileLength
                contentUI.title = content.title
                contentUI.filePath = content.filePath
                contentUI.keyCryptography = content.keyCryptography
                contentUI.iDownloadStatus = content.iDownloadStatus
                contentUI.contentPath = content.contentPath
                contentUI.downloadedPath = content.downloadedPath
                contentUI.tempPath = content.tempPath
                contentUI.brkPath = content.brkPath
                contentUI.linkPreview = content.linkPreview
                contentUI.compatibleWithMobile = content.compatibleWithMobile
                contentUI.type = content.type
                contentUI.extension = content.extension
                contentUI.password = content.password
                contentUI.tenantId = content.tenantId
                contentUI.contentEditionId = content.contentEditionId
                contentUI.categoryName = content.categoryName
                contentUI.categoryId = content.categoryId
                contentUI.subjectType = content.subjectType
                contentUI.origin = content.origin
                contentUI.supertype = content.supertype
                contentUI.excluded = content.excluded
                contentUI.isSelected = content.isSelected
                contentUI.isDownloadable = content.isDownloadable
                contentUI.isSecure = content.isSecure
                contentUI.role = content.role
                contentUI.author = content.author
                contentUI.authorHint = content.authorHint
                contentUI.commonSubjects = contentBook.commonSubjects
                contentUI.isVisiblePageRange = contentBook.isVisiblePageRange
                contentUI.currentVisiblePage = contentBook.currentVisiblePage
                contentUI.isVisible = contentBook.isVisible
                contentUI.labeledPages = contentBook.labeledPages
                // Takes the list by reference, so this object and contentBook share one list. The
                // pages assignment on the next line changes that same list through its setter.
                contentUI.splitPages = contentBook.splitPages
                contentUI.pages = contentBook.pages
            }
            return contentUI
        }
    }
}
