/*
 * Starts, queues, pauses, cancels and deletes book downloads, together with their epub, moby and
 * content files. Each start method writes a download type code onto the Book. It then hands the
 * book to DownloadStart when DownloadInformation.currentBookId is empty, or appends it to
 * DownloadInformation's queue otherwise. Cancel and exclude paths delete files through
 * FileManager, reset the statuses on the Book and clear the shared current book id. The Book is
 * then saved through BookSpecification's open, update and close sequence, and BookUpdateListener
 * is told so the item can be redrawn. All of these methods read and write the static
 * DownloadInformation state, so a call made in one place changes what every other caller sees.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadStart
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.book.BookSpecification
import br.com.fendavo.bookshelf.storage.database.repository.content.ContentRepository
import br.com.fendavo.bookshelf.storage.database.repository.content_book.ContentBookRepository
import br.com.fendavo.bookshelf.storage.database.repository.user.UserRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import timber.log.Timber

/**
 * Works on mutable Book objects in place. Every status change is visible to the caller and is only
 * persisted where a method runs the openRealm, update, closeRealm sequence.
 */
class DownloadActions(private val bookSpecification: BookSpecification,
                      private val bookUpdateListener: BookUpdateListener?,
                      private val downloadStart: DownloadStart?,
                      val requestCreator: RequestCreator) {

    /**
     * Uses a BookRepository as the specification and passes no listener and no DownloadStart. With
     * this constructor every downloadStart?. and bookUpdateListener?. call is skipped, so an idle
     * start neither begins a download nor notifies anyone.
     */
    constructor(bookshelfRequestCreator: RequestCreator) : this(BookRepository(), null, null, bookshelfRequestCreator)

    fun pauseDownloadBook(): Observable<Boolean> {
        // Defer postpones the blocking loop until subscription, so the loop runs on whatever
        // scheduler the subscriber picks rather than when this method is called.
        return Observable.defer {
            //Clearing the queue to the book wait in pause to continue
            DownloadInformation.downloadQueue.clear()
            //Pausing current downloading
            //If there's no book downloading just return true
            var isPaused = false
            // The loop exits only when currentBookId becomes empty, and nothing inside it clears
            // that id. While the download manager reports 8 for the current download, the loop
            // keeps issuing pause. In any other non-empty state it waits 500 ms and checks again.
            while (!isPaused) {
                if (DownloadInformation.currentBookId.isNotEmpty() && DownloadInformation.currentBookId != "" &&
                        requestCreator.downloadManager.query(DownloadInformation.currentDownloadId) == 8) {
                    requestCreator.downloadManager.pause(DownloadInformation.currentDownloadId)
                } else if (DownloadInformation.currentBookId.isEmpty()) {
                    isPaused = true
                } else {
                    try {
                        Thread.sleep(500)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            // isPaused is always true here, because the loop exits only after setting it.
            Observable.just(isPaused)
        }
    }

    fun startDownloadBook(book: Book,
                          includeOeds: Boolean,
                          includeEpub: Boolean,
                          includeMoby: Boolean) {
        //Download type code for the selected parts
        val downloadType: Int = when {
            // The three flags select one code. For example, includeOeds true, includeEpub false
            // and includeMoby true goes through the outer includeOeds branch and the inner else
            // branch to 12. All three false gives 1.
            includeOeds -> when {
                includeEpub -> when {
                    includeMoby -> 14
                    else -> 6
                }
                else -> when {
                    includeMoby -> 12
                    else -> 31002
                }
            }
            else -> when {
                includeEpub -> when {
                    includeMoby -> 11
                    else -> 5
                }
                else -> when {
                    includeMoby -> 9
                    else -> 1
                }
            }
        }
        // The type is set and the book is saved before it is either started or queued, so a queued
        // book keeps its chosen type in storage.
        book.downloadType = downloadType

        val updatedBook = book
        bookSpecification.openRealm()
        bookSpecification.update(updatedBook)
        bookSpecification.closeRealm()
        bookUpdateListener?.updateBookItem(updatedBook)
        //Downloading book means books & contents
        if (DownloadInformation.currentBookId == "") {
            downloadStart?.downloadBook(updatedBook)
        } else {
            DownloadInformation.addDownloadQueue(updatedBook)
            // isInQueue is set after the first listener call, so the listener is notified a second
            // time to show the queued state.
            book.isInQueue = true
            bookUpdateListener?.updateBookItem(updatedBook)
        }

        LogController.logInfo("DownloadActions: startDownloadBook")
    }

    fun startDownloadEpub(book: Book,
                          includeOeds: Boolean,
                          includeMoby: Boolean) {
        // includeMoby is not read. Only the OED flag changes the code, giving 4 with OEDs and 2
        // without.
        book.downloadType = if (includeOeds) 4 else 2
        // The book is persisted only when queued. A direct start leaves storage to DownloadStart.
        if (DownloadInformation.currentBookId == "") {
            downloadStart?.downloadEpub(book)
        } else {
            DownloadInformation.addDownloadQueue(book)
            book.isInQueue = true
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)
        }

        LogController.logInfo("DownloadActions: startDownloadBook")
    }

    fun startDownloadOeds(book: Book) {
        // Code 7 is reused by bookUpdate when only the contents changed.
        book.downloadType = 7
        if (DownloadInformation.currentBookId == "") {
            downloadStart?.downloadBook(book)
        } else {
            DownloadInformation.addDownloadQueue(book)
            book.isInQueue = true
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)
        }

        LogController.logInfo("DownloadActions: startDownloadOeds")
    }

    fun continueDownload(book: Book) {
        // The existing downloadType is kept unchanged, so the download resumes with whatever parts
        // were chosen before. A queued book is not saved here, only redrawn.
        if (DownloadInformation.currentBookId == "") {
            downloadStart?.downloadBook(book)
        } else {
            DownloadInformation.addDownloadQueue(book)
            book.isInQueue = true
            bookUpdateListener?.updateBookItem(book)
        }

        LogController.logInfo("DownloadActions: continueDownload")
    }

    fun startDownloadAllBooks(bookList: List<Book>,
                              includeOeds: Boolean) {
        //Filling queue of downloads
        for (book in bookList) {
            // Books already queued or in any other status are skipped. For example, a list holding
            // one NEW book and one PAUSED book with isInQueue true starts only the first, as a
            // book-only download with OEDs if requested.
            if ((book.globalDownloadStatus == DownloadStatus.NEW ||
                            book.globalDownloadStatus == DownloadStatus.PAUSED ||
                            book.globalDownloadStatus == DownloadStatus.FAILED ||
                            book.globalDownloadStatus == DownloadStatus.UPDATE) && !book.isInQueue) {
                startDownloadBook(book, includeOeds, false, false)
            }
        }
    }

    /**
     * The timer is created per call and is the only thing that stops itself, so each call adds its
     * own polling thread.
     */
    fun pauseDownload(book: Book) {
        val timer = Timer()
        // The progress spinner is shown only when there is still something to pause.
        if (book.globalDownloadStatus != DownloadStatus.PAUSED) {
            if (book.cardProgress != null) {
                book.cardProgress?.spinProgress()
            }
        }
        // Runs immediately and then every 1000 ms. It keeps pausing while the book is in an active
        // status, because the download manager may resume or the status may change between ticks.
        // It cancels the timer once the book reaches PAUSED, SUCCESSFUL, FAILED, CANCELING or NEW.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (book.globalDownloadStatus != DownloadStatus.PAUSED &&
                        book.globalDownloadStatus != DownloadStatus.SUCCESSFUL &&
                        book.globalDownloadStatus != DownloadStatus.FAILED &&
                        book.globalDownloadStatus != DownloadStatus.CANCELING &&
                        book.globalDownloadStatus != DownloadStatus.NEW) {

                    val isDownloading = requestCreator.downloadManager.query(DownloadInformation.currentDownloadId) == 8
                    // Pauses only when the manager reports 8 for the current download and that
                    // download belongs to this book, so another book's download is never paused.
                    if (isDownloading && DownloadInformation.currentBookId == book.id) {
                        requestCreator.downloadManager.pause(DownloadInformation.currentDownloadId)
                    }
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    fun cancelDownload(book: Book) {
        book.cardProgress?.spinProgress()
        // A paused or failed book has no running request. Cancelling here only deletes partial
        // files, which is done off the main thread. Books in other statuses outside the
        // downloading ones are left untouched.
        if (book.globalDownloadStatus == DownloadStatus.PAUSED || book.globalDownloadStatus == DownloadStatus.FAILED) {
            // Kept so the error handler can restore the status shown before CANCELING.
            val previousStatus = book.globalDownloadStatus
            book.globalDownloadStatus = DownloadStatus.CANCELING
            bookUpdateListener?.updateBookItem(book)

            // Parts already marked SUCCESSFUL keep their files. Each exclude step also clears
            // currentBookId.
            Completable.fromAction {
                if (book.epubDownloadStatus != DownloadStatus.SUCCESSFUL) {
                    excludeEpub(book)
                }
                if (book.downloadStatus != DownloadStatus.SUCCESSFUL) {
                    excludeBook(book)
                }
                cancelAllContents(book)
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The book is saved on the main thread after deletion, with the statuses
                        // the exclude steps computed.
                        bookSpecification.openRealm()
                        bookSpecification.update(book)
                        bookSpecification.closeRealm()
                        bookUpdateListener?.updateBookItem(book)
                    }, { error ->
                        LogController.logError("cancelDownload Error: " + error.message)
                        book.globalDownloadStatus = previousStatus
                        bookUpdateListener?.updateBookItem(book)
                    })
        } else if (book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_ACTIVITY ||
                book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_EPUB ||
                book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_MOBY ||
                book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_OED) {
            // For a running download, DownloadController is told first. After that, either the
            // manager request is cancelled, or the id and status are reset here directly.
            DownloadController.cancel(book)
            val isDownloading = requestCreator.downloadManager.query(DownloadInformation.currentDownloadId) == 8
            // Cancelling the manager request is left to the running download's own handling. The
            // book is still saved below with its current status.
            if (isDownloading && DownloadInformation.currentBookId == book.id) {
                requestCreator.downloadManager.cancel(DownloadInformation.currentDownloadId)
            } else {
                DownloadInformation.currentBookId = ""
                // Example: a book in DOWNLOADING_BOOK_EPUB falls back to its book downloadStatus.
                // Any of the other three downloading statuses falls back to epubDownloadStatus.
                if (book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_EPUB) {
                    book.globalDownloadStatus = book.downloadStatus
                } else {
                    book.globalDownloadStatus = book.epubDownloadStatus
                }
            }
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)
        }
    }

    fun removeBookQueue(book: Book) {
        book.isInQueue = false
        // Removal from the shared queue uses the queue's own element matching for Book.
        DownloadInformation.downloadQueue.remove(book)
        bookUpdateListener?.updateBookItem(book)
    }

    /**
     * Clears the shared current id even when this book was not the one downloading.
     */
    fun excludeBook(book: Book) {
        excludeWholeBookFiles(book)
        DownloadInformation.currentBookId = ""
        // Resets both the activity status and the book status, so the book shows as not
        // downloaded.
        book.activity?.downloadStatus = DownloadStatus.NEW
        book.downloadStatus = DownloadStatus.NEW
        book.currentBytesDownloaded = 0
        //Global download status follows the epub status
        book.globalDownloadStatus = book.epubDownloadStatus
    }

    /**
     * The ContentBook table is read once and the realm is closed before the loop, so the
     * comparison works on the list already fetched.
     */
    fun cancelAllContents(book: Book) {
        //Only erase contents that are not present in another book
        val contentsUpdated = book.contentsFromBook
        val repository = ContentBookRepository()
        repository.openRealm()
        val contentBooks = repository.getAllContentBook()
        repository.closeRealm()

        for (contentUpdated in contentsUpdated) {
            val contentBookShared = ArrayList<ContentBook>()
            for (contentBook in contentBooks) {
                // Counts relations whose content id equals this content's id. A count of 0 or 1
                // means no other book points at it. For example, two relations for content "c1"
                // keep its files, while one relation deletes them.
                if (contentBook.content?.id != null && contentBook.content?.id?.contentEquals(contentUpdated.id)!!) {
                    contentBookShared.add(contentBook)
                }
            }
            //If > 1 it means the content is in more than one book
            if (contentBookShared.size <= 1) {
                removeContentFiles(contentUpdated)
                contentUpdated.downloadStatus = DownloadStatus.NEW
            }
        }
        // Runs even when every content was kept, so the book's content and global statuses are
        // still reset.
        excludeBookContents(book, contentsUpdated)
    }

    /***
     * Removes the contents of a book.
     * @param book
     * @param keepSharedContents if true, contents of a shared book and contents shared with
     * another book are kept. If false, all contents will be removed for the book.
     */
    fun deleteAllContents(book: Book, keepSharedContents: Boolean) {
        val contentsUpdated = book.contentsFromBook
        if (keepSharedContents) {
            val repository = UserRepository()
            repository.openRealm()
            // A shared book keeps all of its content files.
            val isBookShared = repository.isBookShared(book.id)
            repository.closeRealm()
            //Checking if shared status
            if (!isBookShared) {
                LogController.logDebug("deleteAllContents - Removing only not shared contents")
                val repositoryContentBook = ContentBookRepository()
                repositoryContentBook.openRealm()
                for (contentUpdated in contentsUpdated) {
                    //Document is not shared so it can be removed
                    val isContentShared = repositoryContentBook.isContentShared(contentUpdated.id)
                    if (!isContentShared) {
                        removeContentFiles(contentUpdated)
                        contentUpdated.downloadStatus = DownloadStatus.NEW
                    }
                }
                repositoryContentBook.closeRealm()
            } else {
                LogController.logDebug("deleteAllContents - Contents belong to a shared book")
            }
        } else {
            LogController.logDebug("deleteAllContents - Removing all contents")
            for (contentUpdated in contentsUpdated) {
                removeContentFiles(contentUpdated)
                contentUpdated.downloadStatus = DownloadStatus.NEW
            }
        }
        // The updated ContentUI statuses are saved and the book statuses are reset whichever
        // branch ran.
        excludeBookContents(book, contentsUpdated)
    }

    /***
     * Saves the updated contents and updates the book download status
     */
    private fun excludeBookContents(book: Book, contentsUpdated: List<ContentUI>) {
        // Storage is written only when there is something to save. updateContentBookList then
        // refreshes the book's own relation list from those changes.
        if (contentsUpdated.isNotEmpty()) {
            val repository = ContentRepository()
            repository.openRealm()
            val documents = Content.CREATOR.mapToContentList(contentsUpdated)
            repository.update(documents)
            repository.closeRealm()
            book.updateContentBookList()
        }

        // A pending UPDATE on the contents is preserved so a later bookUpdate still sees it.
        if (book.contentDownloadStatus != DownloadStatus.UPDATE) {
            book.contentDownloadStatus = DownloadStatus.NEW
        }
        if (book.downloadStatus != DownloadStatus.UPDATE) {
            if (book.activity?.downloadStatus == DownloadStatus.UPDATE) {
                book.globalDownloadStatus = DownloadStatus.UPDATE
            }
        } else {
            book.globalDownloadStatus = DownloadStatus.UPDATE
        }
        // Whatever the checks above set, the global status ends as the epub status when the book
        // part is NEW, and as the book status otherwise. For example, book NEW and epub SUCCESSFUL
        // gives SUCCESSFUL.
        if (book.downloadStatus == DownloadStatus.NEW) {
            book.globalDownloadStatus = book.epubDownloadStatus
        } else {
            book.globalDownloadStatus = book.downloadStatus
        }

        book.currentBytesDownloaded = 0
        // Marks no download as running, which lets the next start call begin immediately.
        DownloadInformation.currentBookId = ""
    }

    fun excludeEpub(book: Book) {
        val epub = book.epub
        if (epub != null) {
            excludeFiles(epub.compactedPath, epub.tempPath, epub.brkPath, epub.epubPath)
        }
        // The epub reference is dropped after its four paths are deleted, so its files cannot be
        // found again from this book.
        book.epub = null
        book.epubDownloadStatus = DownloadStatus.NEW
        //Global download status should be the book status
        book.globalDownloadStatus = book.downloadStatus
        DownloadInformation.currentBookId = ""
    }

    fun excludeMoby(book: Book) {
        val moby = book.moby
        if (moby != null) {
            excludeFiles(moby.compactedPath, moby.tempPath, moby.brkPath, moby.mobyPath)
        }
        // Same sequence as excludeEpub, but for the moby part and its mobyPath.
        book.moby = null
        book.mobyDownloadStatus = DownloadStatus.NEW
        //Global download status should be the book status
        book.globalDownloadStatus = book.downloadStatus
        DownloadInformation.currentBookId = ""
    }

    /***
     * When a book is being updated, we need to verify if book, epub, moby or contents were updated
     */
    fun bookUpdate(book: Book) {
        // Each flag is read once up front, before any file deletion or status change alters these
        // fields.
        val epubUpdated = book.epubDownloadStatus == DownloadStatus.UPDATE
        val contentsUpdated = book.contentDownloadStatus == DownloadStatus.UPDATE
        val mobyUpdated = book.mobyDownloadStatus == DownloadStatus.UPDATE
        // Branches are checked in priority order: book, epub, contents, moby. Only the first
        // matching branch runs, and it folds the other flags into its download type.
        if (book.downloadStatus == DownloadStatus.UPDATE) {
            book.currentBytesDownloaded = 0
            // Files are removed before the save and the new start, so the download begins from
            // empty directories.
            excludeWholeBookFiles(book)
            //If epub was changed, these files should be deleted as well
            if (epubUpdated && book.epub != null) {
                val epub = book.epub
                excludeFiles(epub!!.compactedPath, epub.tempPath, epub.brkPath, epub.epubPath)
            }
            if (mobyUpdated && book.moby != null) {
                val moby = book.moby
                excludeFiles(moby!!.compactedPath, moby.tempPath, moby.brkPath, moby.mobyPath)
            }
            //If contentFiles was changed, these files should be deleted as well
            if (contentsUpdated) {
                removeContents(book)
            }
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)
            //Downloading book means books & contents
            startDownloadBook(book, contentsUpdated, epubUpdated, mobyUpdated)
        } else if (epubUpdated) {
            //Epub and not contentFiles is being updated
            book.currentBytesDownloaded = 0
            if (book.epub != null) {
                val epub = book.epub
                excludeFiles(epub!!.compactedPath, epub.tempPath, epub.brkPath, epub.epubPath)
            }
            //If contentFiles was changed, these files should be deleted as well
            if (contentsUpdated) {
                removeContents(book)
            }
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)
            //Downloading epub means epub & contents
            startDownloadEpub(book, contentsUpdated, mobyUpdated)
        } else if (contentsUpdated) {
            book.currentBytesDownloaded = 0
            removeContents(book)
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)
            startDownloadOeds(book)
        } else if (mobyUpdated) {
            book.currentBytesDownloaded = 0
            if (book.moby != null) {
                val moby = book.moby
                excludeFiles(moby!!.compactedPath, moby.tempPath, moby.brkPath, moby.mobyPath)
            }
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)
            startDownloadMoby(book, contentsUpdated)
        }
    }

    private fun removeContents(book: Book) {
        val contentBooksToBeRemoved = ArrayList<ContentBook>()
        LogController.logDebug("Starting removing contents at update book")
        val contentsRelation = ArrayList<ContentBook>()
        // Takes relations whose content is DELETING or UPDATE. The second loop then keeps only
        // those marked DELETING, so contents marked UPDATE keep both their files and their
        // relation.
        for (contentBook in book.contentBooksRelation) {
            if (contentBook.content?.downloadStatus == DownloadStatus.DELETING || contentBook.content?.downloadStatus == DownloadStatus.UPDATE) {
                contentsRelation.add(contentBook)
            }
        }
        for (contentBook in contentsRelation) {
            if (contentBook.content?.downloadStatus == DownloadStatus.DELETING) {
                contentBooksToBeRemoved.add(contentBook)
            }
        }
        LogController.logDebug("${contentBooksToBeRemoved.size} contents will be deleted")
        // A new repository is created for each removed relation. The sharing check is done over
        // the book's whole relation list, before this relation is taken out of it.
        for (contentBook in contentBooksToBeRemoved) {
            val content = contentBook.content
            if (content != null) {
                val repository = ContentBookRepository()
                repository.openRealm()
                val isShared = repository.hasSharedContents(book.contentBooksRelation.toList())
                repository.closeRealm()
                if (!isShared) {
                    LogController.logDebug("Removing content (" + content.id +
                            ") files because its shared")
                    // The stored Content is turned back into a ContentUI together with its
                    // relation so removeContentFiles can read the paths.
                    removeContentFiles(ContentUI.CREATOR.mapToContentUI(content, contentBook))
                }

                LogController.logDebug("Removing content-book relation (" + contentBook.bookContentId + ")")
                // The relation is dropped from both the in-memory book and the database, even when
                // the files were kept.
                book.contentBooksRelation.remove(contentBook)
                repository.openRealm()
                repository.remove(contentBook)
                repository.closeRealm()
            }
        }
    }

    /**
     * Deletes the archive and break files and removes the temp and final book directories. Paths
     * that are null are skipped, and the result is always true.
     */
    private fun excludeWholeBookFiles(book: Book): Boolean {

        if (book.compactedPath != null) {
            book.compactedPath?.let { FileManager.deleteFile(it) }
        }
        if (book.tempPath != null) {
            book.tempPath?.let { FileManager.removeDirectory(it) }
        }
        if (book.brkPath != null) {
            book.brkPath?.let { FileManager.deleteFile(it) }
        }
        if (book.bookPath != null) {
            book.bookPath?.let { FileManager.removeDirectory(it) }
        }

        return true
    }

    /**
     * Empty path strings are skipped, so a content that never downloaded some part causes no
     * delete calls for that part.
     */
    private fun removeContentFiles(content: ContentUI?) {
        if (content != null) {
            if (content.downloadedPath.isNotEmpty()) {
                FileManager.deleteFile(content.downloadedPath)
            }
            if (content.tempPath.isNotEmpty()) {
                FileManager.removeDirectory(content.tempPath)
            }
            if (content.brkPath.isNotEmpty()) {
                FileManager.deleteFile(content.brkPath)
            }
            if (content.contentPath.isNotEmpty()) {
                FileManager.removeDirectory(content.contentPath)
            }
        }
    }

    /**
     * Order is archive, temp directory, break file, final directory. All four values go straight
     * to FileManager, including null ones.
     */
    private fun excludeFiles(compactedPath: String?, tempPath: String?, brkPath: String?, finalPath: String?) {
        FileManager.deleteFile(compactedPath)
        FileManager.removeDirectory(tempPath)
        FileManager.deleteFile(brkPath)
        FileManager.removeDirectory(finalPath)
    }

    fun startDownloadMoby(book: Book, oedChecked: Boolean) {
        // The chosen code is logged through Timber before it is assigned, 15 with OEDs and 81002
        // without.
        book.downloadType = if (oedChecked) {
            Timber.d("startDownloadMoby - Moby/OED")
            15
        } else {
            Timber.d("startDownloadMoby - Moby")
            81002
        }
        // Follows the same idle-start-or-queue rule as the other start methods. As with the epub
        // start, the book is saved only in the queued branch.
        if (DownloadInformation.currentBookId == "") {
            downloadStart?.downloadMoby(book)
        } else {
            DownloadInformation.addDownloadQueue(book)
            book.isInQueue = true
            bookSpecification.openRealm()
            bookSpecification.update(book)
            bookSpecification.closeRealm()
            bookUpdateListener?.updateBookItem(book)
        }
    }
}
