/*
 * Realm entity that links one book to one content and also holds view state that is not persisted
 * (@Ignore) about which pages are visible. Assigning pages parses the comma-separated value into
 * splitPages through fixPage. isPageVisible then matches page numbers against those entries and
 * stores the match in isVisible, currentVisiblePage and isVisiblePageRange. Parceling carries only
 * the id, content, subjects, labels and visibility state. The companion builds entries from
 * ContentAPI, ties them to a book and merges new lists with old ones.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor

import android.os.Parcel
import android.os.Parcelable

import br.com.fendavo.bookshelf.isInt

import com.google.gson.annotations.Expose

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class ContentBook(): RealmObject(), Parcelable {

    @Ignore
    var currentVisiblePage: String = ""

    @Ignore
    var isVisiblePageRange: Boolean = false

    @Ignore
    var isVisible: Boolean = false

    @Ignore
    var commonSubjects: String = ""

    @Ignore
    var labeledPages: String = ""

    /**
     * Holds only entries that passed fixPage: single non-negative numbers or "start-end" ranges.
     */
    @Ignore
    var splitPages: MutableList<String> = mutableListOf()

    /**
     * relateBookToContents sets this to the book id and content id joined by "-", for example
     * "b1-c9".
     */
    @PrimaryKey
    @Expose
    var bookContentId: String = ""

    @Expose
    var pages: String = ""
        set(value) {
            field = value
            // Runs after the field is stored because setSplitPages reads pages, so every
            // assignment parses the new value again.
            setSplitPages()
        }

    var book: Book? = null

    var content: Content? = null

    /**
     * Reads values in the same order that writeToParcel writes them. pages and book are not in the
     * parcel, so a copy has an empty pages value.
     */
    constructor(parcel: Parcel) : this() {
        bookContentId = parcel.readString() ?: ""
        content = parcel.readParcelable(Content::class.java.classLoader)
        commonSubjects = parcel.readString() ?: ""
        isVisiblePageRange = parcel.readByte() != 0.toByte()
        currentVisiblePage = parcel.readString() ?: ""
        isVisible = parcel.readByte() != 0.toByte()
        labeledPages = parcel.readString() ?: ""
    }

    /**
     * Example: labeledPages "12" and commonSubjects "Math" give "Pág. 12 - Math". A labeledPages
     * of "0" or "" gives just "Math", and both empty give "".
     */
    fun getPageDescription(): String {
        var description = if (labeledPages.isNotEmpty() && labeledPages != "0") {
            "$PAGE_LABEL$labeledPages"
        } else {
            ""
        }

        if (commonSubjects.isNotEmpty()) {
            if (description.isNotEmpty()) {
                description += "$PAGE_SEPARATOR$commonSubjects"
            } else {
                description = commonSubjects
            }
        }

        return description
    }

    // Fills splitPages with the valid entries of the comma-separated pages value
    private fun setSplitPages() {
        // Each comma-separated piece is trimmed and checked, and invalid pieces are dropped. For
        // example, "1, 3-5,x" adds "1" and "3-5".
        if (pages.contains(PAGES_SEPARATOR)) {
            pages.split(PAGES_SEPARATOR).forEach { page ->
                fixPage(page)?.let { fixedPage -> splitPages.add(fixedPage) }
            }
        } else {
            // With no comma the list is cleared and the whole value is checked as one entry, so ""
            // leaves the list empty.
            splitPages.clear()
            fixPage(pages)?.let { fixedPage -> splitPages.add(fixedPage) }
        }
    }

    /**
     * Control characters become "?" so they fail the integer check; returns null for anything that
     * is not a non-negative integer or a "start-end" range such as "3-5", for example "".
     */
    private fun fixPage(page: String): String? {
        val fixPage = page.trim().replace(NON_PRINTING_SIGN, REPLACEMENT_SIGN)

        return if ((fixPage.isInt() && fixPage.toInt() >= 0) ||
            (fixPage.matches("[0-9]+-[0-9]+".toRegex()) && fixPage.split("-").all { it.isInt() })) {
            fixPage
        } else {
            null
        }
    }

    // Checks the visible pages against single pages and "start-end" ranges
    fun isPageVisible(visiblePages: IntArray): Boolean {

        // Parses pages again if the list is empty, for example after a direct field write.
        if (splitPages.isEmpty()) setSplitPages()

        // Resets the state first so that a result from an earlier call does not remain.
        isVisible = false
        currentVisiblePage = ""
        isVisiblePageRange = false

        // break leaves only the inner loop, so later visible pages keep being checked. isVisible
        // becomes true if any one of them matches, and currentVisiblePage keeps the last match.
        // With visiblePages [2,4] and entries ["1","3-5"], page 4 matches the range, so the result
        // is "3-5" with isVisiblePageRange true.
        visiblePages.forEach { visiblePage ->
            for (page in splitPages) {

                if (page.isNotEmpty()) {

                    if (page.contains("-")) {
                        if (page.matches("[0-9]+-[0-9]+".toRegex())) {
                            with(page.split("-").map { it.toInt() }) {
                                // Both ends of the range are included.
                                if (visiblePage in this[0]..this[1]) {
                                    isVisiblePageRange = true
                                    currentVisiblePage = page
                                    isVisible = true
                                    break
                                }
                            }
                        }
                    } else if (visiblePage == page.toInt()) {
                        isVisiblePageRange = false
                        currentVisiblePage = page
                        isVisible = true
                        break
                    }
                }
            }
        }

        return isVisible
    }

    /**
     * The order must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookContentId)
        parcel.writeParcelable(content, flags)
        parcel.writeString(commonSubjects)
        parcel.writeByte(if (isVisiblePageRange) 1 else 0)
        parcel.writeString(currentVisiblePage)
        parcel.writeByte(if (isVisible) 1 else 0)
        parcel.writeString(labeledPages)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires the creator to be named CREATOR, so the companion uses that name.
     */
    companion object CREATOR : Parcelable.Creator<ContentBook> {
        const val PAGE_LABEL = "Pág. "
        const val PAGE_SEPARATOR = " - "
        const val PAGES_SEPARATOR = ","
        const val REPLACEMENT_SIGN = "?"
        /**
         * Regex class for Unicode "other" characters such as control and format characters.
         */
        const val NON_PRINTING_SIGN = "\\p{C}"

        override fun createFromParcel(parcel: Parcel): ContentBook {
            return ContentBook(parcel)
        }

        override fun newArray(size: Int): Array<ContentBook?> {
            return arrayOfNulls(size)
        }

        /**
         * Makes one new Content and one ContentBook for each input, in input order. Assigning
         * pages through its setter fills splitPages. bookContentId and book stay empty until
         * relateBookToContents sets them.
         */
        fun mapToContent(contentsApi: List<ContentAPI>): List<ContentBook> {
            val newContentsBook = mutableListOf<ContentBook>()

            contentsApi.forEach { contentAPI ->
                val content = Content().apply {
                    id = contentAPI.id
                    fileLength = contentAPI.fileLength
                    title = contentAPI.title
                    keyCryptography = contentAPI.keyCryptography
                    compatibleWithMobile = contentAPI.compatibleWithMobile
                    type = contentAPI.type
                    extension = contentAPI.extension
                    tenantId = contentAPI.tenantId
                    contentEditionId = contentAPI.contentEditionId
                    categoryName = contentAPI.categoryName
                    categoryId = contentAPI.categoryId
                    subjectType = contentAPI.subjectType
                    origin = contentAPI.origin
                    supertype = contentAPI.supertype
                    excluded = contentAPI.excluded
                    isDownloadable = contentAPI.isDownloadable
                    isSecure = contentAPI.isSecure
                    role = contentAPI.role
                    authorHint = contentAPI.authorHint
                    author = contentAPI.author
                }

                val contentBook = ContentBook().apply {
                    pages = contentAPI.pages
                    this.content = content
                }

                newContentsBook.add(contentBook)
            }

            return newContentsBook
        }

        fun relateBookToContents(list: List<ContentBook>, book: Book): RealmList<ContentBook> {
            val contents = RealmList<ContentBook>()

            list.forEach { contentBook ->
                contentBook.bookContentId = "${book.id}-${contentBook.content?.id}"
                contentBook.book = book
                contents.add(contentBook)
            }

            return contents
        }

        /**
         * The result holds exactly the new entries in their new order. Entries only in the old
         * list are dropped, and a matching old entry only passes its content to setLocalValues.
         * Matching uses content id, and a new entry with no content id is compared as "".
         */
        fun updateContentBook(oldContentBook: List<ContentBook>, newContentBook: List<ContentBook>): RealmList<ContentBook> {
            val mainContentBook = RealmList<ContentBook>()

            newContentBook.forEach { newContent ->
                val oldContent = oldContentBook.find { it.content?.id?.contentEquals(newContent.content?.id ?: "") ?: false }

                if (oldContent != null) {
                    oldContent.content?.let { value ->
                        newContent.content?.setLocalValues(value)
                    }
                }

                mainContentBook.add(newContent)
            }

            return mainContentBook
        }
    }
}
