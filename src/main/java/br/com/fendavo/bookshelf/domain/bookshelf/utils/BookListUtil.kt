/*
 * Reconciles a user's bookshelf with the book list returned by the API, and keeps a shared
 * in-memory copy of the shelf for lookups. diffList runs three passes in order. First it drops
 * shelf entries the API no longer returns, deleting most of them from storage. Then it copies
 * local download state from stored books onto the matching API books. Last, it refreshes the
 * matching shelf entries from those API books and appends new ones. The refresh compares file
 * versions and per-format update timestamps to flag content that needs downloading again. bookList
 * is set separately through replaceBooks and is read by getBook, getBookPosition and
 * enableSearchByPhoto.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.utils

import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus.PAUSED
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus.SUCCESSFUL
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus.UPDATE
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.storage.database.repository.book.BookSpecification

import java.text.SimpleDateFormat
import java.util.Locale

object BookListUtil {

    /**
     * Shared shelf snapshot read by the lookup methods; only replaceBooks and clearBookList change
     * it, and diffList neither reads nor writes it.
     */
    var bookList: List<Book> = mutableListOf()
    /**
     * Scratch flag for diffList's third pass. It is cleared when an API book already has a shelf
     * entry and set back to true after each API book, so every API book starts with it true.
     */
    private var addBook = true
    /**
     * While true, diffList turns any stored book caught mid-download or mid-decompression into
     * PAUSED; nothing in this object sets it back to false.
     */
    var isFirstLoad = true

    /**
     * Parses the update timestamps compared in updateUserListBooks. The Z is quoted, so it is
     * matched as a literal and the time is read in the device's default zone, the same way for
     * both sides of each comparison.
     */
    private val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())


    /**
     * Mutates and returns the same userList. The second pass changes apiBookList's items in place
     * before any of them is added to the shelf, so newly added books already carry the local
     * download state.
     */
    fun diffList(
        databaseList: List<Book>,
        userList: MutableList<Book>,
        apiBookList: List<Book>,
        userId: String,
        bookSpecification: BookSpecification
    ): List<Book> {
        // Remove user books that the API no longer returns
        val removeBookList = mutableListOf<Book>()
        userList.forEach { bookDatabase ->
            val removed = apiBookList.find { newBook -> bookDatabase.id == newBook.id }
            // A shelf book missing from the API is always dropped from the list, but its storage
            // removal is skipped when it is already being deleted, being canceled or still NEW.
            if (removed == null) {
                removeBookList.add(bookDatabase)
                if (bookDatabase.globalDownloadStatus != DownloadStatus.DELETING &&
                    bookDatabase.globalDownloadStatus != DownloadStatus.CANCELING &&
                    bookDatabase.globalDownloadStatus != DownloadStatus.NEW
                ) {
                    // Each removal opens and closes the realm around its own remove call.
                    bookSpecification.apply {
                        openRealm()
                        remove(bookDatabase, userId)
                        closeRealm()
                    }
                }
            }
        }
        // Removal waits until after the loop because userList must not change while forEach
        // iterates over it.
        if (removeBookList.size > 0) userList.removeAll(removeBookList)

        // Carry the local download state over to the API books
        apiBookList.forEach booksForKt@{ apiBook ->
            databaseList.forEach booksUserKt@{ bookDatabase ->
                if (isFirstLoad && (bookDatabase.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_ACTIVITY
                    || bookDatabase.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_OED
                    || bookDatabase.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_EPUB
                    || bookDatabase.globalDownloadStatus == DownloadStatus.DECOMPRESSING)
                ) {
                    // Runs for every stored book visited, matching or not, so on first load an
                    // interrupted download shows as paused instead of still running. Each API
                    // book's scan stops at its match, so a stored book is paused only if some API
                    // book's scan reaches it.
                    bookDatabase.globalDownloadStatus = PAUSED
                }
                if (apiBook.id == bookDatabase.id) {
                    updateMergeListBooks(bookDatabase, apiBook)
                    // Ends the scan of databaseList for this API book once its stored copy is
                    // merged, and moves on to the next API book.
                    return@booksForKt
                }
            }
        }

        // Update books already on the shelf, add the new ones
        apiBookList.forEach booksForKt@{ newBook ->
            userList.forEach booksUserKt@{ bokkUser ->
                if (bokkUser.id == newBook.id) {
                    // Keeps the shelf's own object and overwrites its catalogue fields from the
                    // API book.
                    updateUserListBooks(newBook, bokkUser)
                    addBook = false
                    // This label return only ends the current shelf element. The scan goes on,
                    // with addBook already false for this API book.
                    return@booksUserKt
                }
            }

            if (addBook) {
                // Appended books come from apiBookList, so later API books in this loop also
                // compare against them.
                userList.add(newBook)
            }

            addBook = true
        }

        return userList
    }

    /**
     * Replaces the shared snapshot by reference; this method does not copy the list.
     */
    fun replaceBooks(books: List<Book>) {
        bookList = books
    }

    /**
     * Copies download progress, storage paths, the encryption key and related local state from the
     * stored book onto the API book, leaving the API book's catalogue fields as they are. Activity
     * fields are copied only when both books have an activity.
     */
    private fun updateMergeListBooks(bookOriginal: Book, bookModified: Book) {
        if (bookModified.activity != null && bookOriginal.activity != null) {
            bookModified.activity!!.downloadStatus = bookOriginal.activity!!.downloadStatus
            bookModified.activity!!.activityPath = bookOriginal.activity!!.activityPath
            bookModified.activity!!.compactedPath = bookOriginal.activity!!.compactedPath
            bookModified.activity!!.tempPath = bookOriginal.activity!!.tempPath
            bookModified.activity!!.brkPath = bookOriginal.activity!!.brkPath
        }

        bookModified.apply {
            keyCryptography = bookOriginal.keyCryptography
            contentBooksRelation = bookOriginal.contentBooksRelation
            downloadStatus = bookOriginal.downloadStatus
            globalDownloadStatus = bookOriginal.globalDownloadStatus
            tempPath = bookOriginal.tempPath
            bookPath = bookOriginal.bookPath
            compactedPath = bookOriginal.compactedPath
            brkPath = bookOriginal.brkPath
            totalBytesToDownload = bookOriginal.totalBytesToDownload
            currentBytesDownloaded = bookOriginal.currentBytesDownloaded
            categories = bookOriginal.categories
            epubDownloadStatus = bookOriginal.epubDownloadStatus
            epub = bookOriginal.epub
            moby = bookOriginal.moby
            errorType = bookOriginal.errorType
        }

    }

    /**
     * Updates the shelf entry (bookDatabase) from the API book (bookModified), then decides
     * whether any format needs downloading again. globalDownloadStatus is taken from the API book,
     * which diffList's second pass already set to the stored status when the ids matched.
     */
    private fun updateUserListBooks(bookModified: Book, bookDatabase: Book) {
        bookDatabase.apply {
            bookType = bookModified.bookType
            title = bookModified.title
            coverPath = bookModified.coverPath
            authors = bookModified.authors
            // First author's name, or an empty string when the author list is null or empty or
            // that name is null.
            authorsNames = if (bookModified.authors.isNullOrEmpty().not())
                bookModified.authors?.firstOrNull()?.name
                ?: "" else ""
            collection = bookModified.collection
            segments = bookModified.segments
            grade = bookModified.grade
            subjectList = bookModified.subjectList
            oedLength = bookModified.oedLength
            expiredDistribution = bookModified.expiredDistribution
            expires = bookModified.expires
            accessStatus = bookModified.accessStatus
            endDateDistribution = bookModified.endDateDistribution
            allowOedDownload =
                bookModified.allowOedDownload
            primaryInfo = bookModified.primaryInfo
            secondaryInfo = bookModified.secondaryInfo
            globalDownloadStatus = bookModified.globalDownloadStatus
            offset = bookModified.offset

            hasEpub = bookModified.hasEpub
            isDigital = bookModified.isDigital
            digitalBookPath = bookModified.digitalBookPath
            epubLength = bookModified.epubLength

            mobyLength = bookModified.mobyLength

            sessions = bookModified.sessions

            // An empty local stamp takes the API value, so the comparisons below find the two
            // equal and flag no update for that format.
            if (pdfLastUpdate.isEmpty()) pdfLastUpdate =
                bookModified.pdfLastUpdate
            if (epubLastUpdate.isEmpty()) epubLastUpdate =
                bookModified.epubLastUpdate
            if (mobyLastUpdate.isEmpty()) mobyLastUpdate =
                bookModified.mobyLastUpdate
            if (contentLastUpdate.isEmpty()) contentLastUpdate =
                bookModified.contentLastUpdate

            // The version check and the date checks exclude each other: a higher API file version
            // marks only the PDF as UPDATE, without looking at its status or timestamps.
            if (bookDatabase.file != null && bookModified.file != null) {
                // Both versions must be non-null here, since !! throws otherwise.
                if (bookDatabase.file?.version!! < bookModified.file?.version!!) {
                    bookDatabase.pdfLastUpdate = bookModified.pdfLastUpdate
                    bookDatabase.downloadStatus = UPDATE
                } else {
                    if (bookDatabase.pdfLastUpdate.isNotEmpty() && bookModified.pdfLastUpdate.isNotEmpty()) {
                        try {
                            // Example: if the API stamp is one hour later than the local one and
                            // the PDF status is SUCCESSFUL, the status becomes UPDATE and the
                            // local stamp moves forward. With an equal or earlier stamp nothing
                            // changes. Any other status is left alone, but the stamp still moves
                            // forward.
                            val bookDatabaseDate = apiFormat.parse(bookDatabase.pdfLastUpdate)
                            val bookModifiedDate =
                                apiFormat.parse(bookModified.pdfLastUpdate)

                            if (bookModifiedDate.after(bookDatabaseDate)) {
                                if (bookDatabase.downloadStatus == SUCCESSFUL ||
                                    bookDatabase.downloadStatus == DownloadStatus.PAUSED ||
                                    bookDatabase.downloadStatus == DownloadStatus.FAILED
                                ) {
                                    bookDatabase.downloadStatus = UPDATE
                                }
                                bookDatabase.pdfLastUpdate = bookModified.pdfLastUpdate
                            }
                        } catch (e: Exception) {
                            // An unparsable stamp only skips this format; the remaining formats
                            // are still checked.
                            e.printStackTrace()
                        }
                    }

                    // Same rule for EPUB, and below for the Moby and content stamps, each with its
                    // own status field.
                    if (bookDatabase.epubLastUpdate.isNotEmpty() && bookModified.epubLastUpdate.isNotEmpty()) {
                        try {
                            val bookDatabaseDate = apiFormat.parse(bookDatabase.epubLastUpdate)
                            val bookModifiedDate =
                                apiFormat.parse(bookModified.epubLastUpdate)

                            if (bookModifiedDate.after(bookDatabaseDate)) {
                                if (bookDatabase.epubDownloadStatus == SUCCESSFUL ||
                                    bookDatabase.epubDownloadStatus == DownloadStatus.PAUSED ||
                                    bookDatabase.epubDownloadStatus == DownloadStatus.FAILED
                                ) {
                                    bookDatabase.epubDownloadStatus = UPDATE
                                }
                                bookDatabase.epubLastUpdate = bookModified.epubLastUpdate
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (bookDatabase.mobyLastUpdate.isNotEmpty() && bookModified.mobyLastUpdate.isNotEmpty()) {
                        try {
                            val bookDatabaseDate = apiFormat.parse(bookDatabase.mobyLastUpdate)
                            val bookModifiedDate =
                                apiFormat.parse(bookModified.mobyLastUpdate)

                            if (bookModifiedDate.after(bookDatabaseDate)) {
                                if (bookDatabase.mobyDownloadStatus == SUCCESSFUL ||
                                    bookDatabase.mobyDownloadStatus == DownloadStatus.PAUSED ||
                                    bookDatabase.mobyDownloadStatus == DownloadStatus.FAILED
                                ) {
                                    bookDatabase.mobyDownloadStatus = UPDATE
                                }
                                bookDatabase.mobyLastUpdate = bookModified.mobyLastUpdate
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (bookDatabase.contentLastUpdate.isNotEmpty() && bookModified.contentLastUpdate.isNotEmpty()) {
                        try {
                            val bookDatabaseDate = apiFormat.parse(bookDatabase.contentLastUpdate)
                            val bookModifiedDate =
                                apiFormat.parse(bookModified.contentLastUpdate)

                            if (bookModifiedDate.after(bookDatabaseDate)) {
                                if (bookDatabase.contentDownloadStatus == SUCCESSFUL ||
                                    bookDatabase.contentDownloadStatus == DownloadStatus.PAUSED ||
                                    bookDatabase.contentDownloadStatus == DownloadStatus.FAILED
                                ) {
                                    bookDatabase.contentDownloadStatus = UPDATE
                                }
                                bookDatabase.contentLastUpdate = bookModified.contentLastUpdate
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }

            // Runs whether or not the file branch above ran, so UPDATE statuses the book already
            // had also count here.
            if (downloadStatus == UPDATE || epubDownloadStatus == UPDATE || contentDownloadStatus == UPDATE || mobyDownloadStatus == UPDATE) {
                // The book currently downloading keeps its global status and only gets isUpdate
                // set. Any other book switches to UPDATE only from a successful, paused or failed
                // state.
                if (DownloadInformation.currentBookId == id) {
                    isUpdate = true
                } else {
                    if (globalDownloadStatus == SUCCESSFUL ||
                        globalDownloadStatus == PAUSED ||
                        globalDownloadStatus == DownloadStatus.FAILED
                    ) {
                        isUpdate = false
                        globalDownloadStatus = UPDATE
                    }
                }
            }

            // Activity and file are replaced only after the version comparison above, which needs
            // the old file.
            activity = bookModified.activity
            file = bookModified.file
            // Without an API file, fileLength keeps its previous value even though file itself
            // becomes null.
            if (bookModified.file != null) {
                fileLength = bookModified.file!!.fileLength
            }
        }
    }

    /**
     * Linear search of the snapshot by id; returns null when the id is absent or after
     * clearBookList.
     */
    fun getBook(bookId: String): Book? {
        bookList.forEach {
            if (it.id.contentEquals(bookId))
                return it
        }
        return null
    }

    /**
     * Index in bookList of the first book with this id, or -1 when none matches.
     */
    fun getBookPosition(bookId: String): Int {
        bookList.forEachIndexed { index, book ->
            if (book.id.contentEquals(bookId))
                return index
        }
        return -1
    }

    fun clearBookList() {
        bookList = emptyList()
    }

    /**
     * True when at least one book supports page recognition; false for an empty list.
     */
    fun enableSearchByPhoto() = bookList.any { it.pageRecognitionEnabled }

}
