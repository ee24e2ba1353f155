/*
 * Loads the signed-in user and their books, merges the service list with the stored one, and
 * persists the result. Each load sorts the books and rebuilds the shared `filter` with the
 * subjects, collections, segments and grades found in them; `filterBooks` later replaces that
 * filter and applies it. The class also checks the template and reader bundles with ETag-based
 * requests and queues zip downloads when the server answers 200. It requests book files of three
 * types and rebuilds a book's content list when an update is flagged. `filter` and the cached
 * `BookshelfStatusManager.bookshelfUser` carry state between calls.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.books

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadMobyReaderListener
import br.com.fendavo.bookshelf.domain.download.listeners.DownloadTemplateListener
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.download.utils.DownloadUnzip
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.domain.model.distribuidor.Grade
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template
import br.com.fendavo.bookshelf.domain.utils.DateUtil
import br.com.fendavo.bookshelf.presentation.bookshelf.books.DownloadActions
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.service.distribuidor.TokenManager
import br.com.fendavo.bookshelf.service.moby.MobyReaderService
import br.com.fendavo.bookshelf.service.template.TemplateService
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.moby.MobyReaderSpecification
import br.com.fendavo.bookshelf.storage.database.repository.template.TemplateSpecification
import br.com.fendavo.bookshelf.storage.database.repository.user.UserRepository
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import java.io.File
import java.text.Normalizer
import java.util.Date
import java.util.Locale
import okhttp3.Headers
import retrofit2.Response
import timber.log.Timber

/**
 * `krypt` is passed unchanged to `setKeyCryptography` on every book file request built below.
 */
class BooksInteractor(
    private val tokenManager: TokenManager,
    private val bookshelfService: BookshelfService,
    private val downloadUnzip: DownloadUnzip,
    private val krypt: String?
) : BooksInterface {

    /**
     * Shared by `prepareFilter`, `filterBooks` and `isFiltering`. `prepareFilter` clears only the
     * option lists, so selections stored here survive a reload and are used to re-mark options as
     * selected.
     */
    var filter: BookFilter = BookFilter()

    /**
     * Realm is read only on the first call. Once `BookshelfStatusManager.bookshelfUser` is set,
     * that cached user is returned for any `userId` passed.
     */
    override fun loadUser(userId: String): BookshelfUser {
        if (BookshelfStatusManager.bookshelfUser == null) {
            val realm = Realm.getInstance(BookshelfDatabase.getRealmConfig())!!
            val userSpec = UserRepository(realm)

            var user = userSpec.getById(userId)
            // With no stored user, a new one is created with just this id and written at once, so
            // later loads find it.
            if (user == null) {
                user = BookshelfUser()
                user.id = userId
                userSpec.update(user)
            }

            BookshelfStatusManager.bookshelfUser = user
            realm.close()
        }
        return BookshelfStatusManager.bookshelfUser!!
    }

    override fun loadBooks(
        bookshelfUser: BookshelfUser,
        deviceId: String,
        screenDensity: String
    ): Observable<List<Book>> {

        // Each repository is opened and closed around its own use inside the chain instead of
        // holding a Realm for the whole stream.
        val bookRepository = BookRepository()
        val userRepository = UserRepository()

        // The whole chain runs on the io scheduler. `doOnNext` normalizes every book from the
        // service before the merge in `flatMap` sees it.
        return bookshelfService.getBooks()
            .subscribeOn(Schedulers.io())
            .doOnNext { books: List<Book>? ->
                if (books == null) return@doOnNext
                for (book in books) {
                    // Every book from the service starts as NEW here.
                    book.globalDownloadStatus = DownloadStatus.NEW
                    // Only the first author's name is kept, so authors [A, B] give "A". A null or
                    // empty author list gives an empty string rather than null.
                    if (book.authors != null && book.authors!!.isNotEmpty()) {
                        val authors = book.authors
                        if (authors != null) {
                            book.authorsNames = authors[0].name
                        }
                    } else {
                        book.authorsNames = ""
                    }
                    // `fileLength` is copied up from the nested file only when the book has one;
                    // otherwise it keeps its default.
                    val file = book.file
                    if (file != null) {
                        book.fileLength = file.fileLength
                    }
                }
            }
            .flatMap<List<Book>> { booksFromService: List<Book> ->
                // Selects books on database and updates data by comparing with data on the webservice
                bookRepository.openRealm()
                val booksFromDb = bookRepository.books
                bookRepository.closeRealm()

                // When the database holds no books, the service list becomes the user's list as
                // is. Otherwise `BookListUtil.diffList` merges the stored books, the user's
                // current books and the service books. A null user id is passed as an empty
                // string.
                if (booksFromDb == null || booksFromDb.size <= 0) {
                    bookshelfUser.books = RealmList(*booksFromService.toTypedArray())
                } else {
                    // `diffList` needs a non-null list for the user's books, so an empty
                    // `RealmList` is set first.
                    if (bookshelfUser.books == null) {
                        bookshelfUser.books = RealmList()
                    }

                    val newBookList = BookListUtil.diffList(
                        booksFromDb,
                        bookshelfUser.books ?: emptyList<Book>().toMutableList(),
                        booksFromService,
                        bookshelfUser.id ?: "",
                        bookRepository
                    )
                    bookshelfUser.books = RealmList(*newBookList.toTypedArray())
                }

                // The user is saved with the merged list before it is sorted below, so the sort
                // only reorders the in-memory list.
                userRepository.openRealm()
                userRepository.update(bookshelfUser)
                userRepository.closeRealm()

                val finalBookList = bookshelfUser.books!!
                // Books are ordered by title, ignoring case. On equal titles, the same book type
                // returns 0, a student book goes first, and a teacher book goes before a guide;
                // any other pair returns 1. For two "Math" books, the student edition sorts before
                // the teacher edition. Every book needs a non-null `title`, and books with equal
                // titles need a non-null `bookType`, or the `!!` throws.
                finalBookList.sortWith(Comparator { book, book2->
                    if (book.title!!.compareTo(book2.title!!, ignoreCase = true) == 0) {
                        if (book.bookType!!.equals(book2.bookType!!, ignoreCase = true)){
                            return@Comparator 0
                        }else if (book.isStudentBook) {
                            return@Comparator -1
                        } else if (book.isTeacherBook && book2.isGuide)
                        {
                            return@Comparator -1
                        } else {
                            return@Comparator 1
                        }
                    }else {
                        return@Comparator book.title!!.compareTo(book2.title!!, ignoreCase = true)
                    }
                })

                // The filter options are rebuilt from the final list so they only offer values
                // present in the books being shown.
                prepareFilter(finalBookList)

                Observable.just(finalBookList)
            }
    }

    /**
     * Works only from the user's in-memory books, with no network call, on the io scheduler.
     */
    override fun loadOfflineBooks(bookshelfUser: BookshelfUser): Single<List<Book>> {
        return Single.fromCallable<List<Book>> {
            val booksFromDb = bookshelfUser.books ?: emptyList()

            // On the first load only, the first book found in one of the downloading states
            // checked is set to PAUSED, the flag is cleared and the loop stops. Other downloading
            // books keep their state. If no book matches, `isFirstLoad` stays true for the next
            // call.
            if (BookListUtil.isFirstLoad && booksFromDb.isNotEmpty()) {
                for (book in booksFromDb) {
                    if (book.globalDownloadStatus === DownloadStatus.DOWNLOADING_BOOK_ACTIVITY ||
                        book.globalDownloadStatus === DownloadStatus.DOWNLOADING_BOOK_ACTIVITY ||
                        book.globalDownloadStatus === DownloadStatus.DOWNLOADING_BOOK_EPUB ||
                        book.globalDownloadStatus === DownloadStatus.DOWNLOADING_BOOK_OED
                    ) {
                        book.globalDownloadStatus = DownloadStatus.PAUSED
                        BookListUtil.isFirstLoad = false
                        break
                    }
                }
            }

           // Sorting a copy leaves the order of `bookshelfUser.books` untouched.
           val sortedBooks = booksFromDb.toMutableList()

            // Uses the same title-then-type ordering as `loadBooks`, with the same need for
            // non-null titles and types.
            sortedBooks.sortWith(Comparator { book, book2->
                if (book.title!!.compareTo(book2.title!!, ignoreCase = true) == 0) {
                    if (book.bookType!!.equals(book2.bookType!!, ignoreCase = true)){
                        return@Comparator 0
                    }else if (book.isStudentBook) {
                        return@Comparator -1
                    } else if (book.isTeacherBook && book2.isGuide)
                    {
                        return@Comparator -1
                    } else {
                        return@Comparator 1
                    }
                }else {
                    return@Comparator book.title!!.compareTo(book2.title!!, ignoreCase = true)
                }
            })

            prepareFilter(sortedBooks)

            return@fromCallable sortedBooks

        }.subscribeOn(Schedulers.io())
    }

    /**
     * Rebuilds the filter options from scratch. Subjects and collections are deduplicated and
     * re-marked as selected. Segments and grades are collected into local containers, then grades
     * are grouped under the segments whose description keywords they match.
     */
    private fun prepareFilter(booksFromDb: List<Book>) {
        filter.subjects.clear()
        filter.collections.clear()
        filter.gradesBySegments.clear()
        val tempSegments: MutableList<Segment> = ArrayList()
        // A `LinkedHashMap` keyed by grade id keeps the first-seen order and the first description
        // seen for each id.
        val tempGrades: MutableMap<String, Grade> = LinkedHashMap()

        for (book in booksFromDb) {
            val subjects = book.subjectList
            subjects?.forEach { subject ->
                var alreadyExists = false
                // Duplicates are found by a case-insensitive id scan, so the first subject object
                // seen wins. The selected check below compares ids exactly and sets the flag on
                // the object before it is added.
                for (subjectFromFilter in filter.subjects) {
                    if (subjectFromFilter.id.equals(subject.id, ignoreCase = true)) {
                        alreadyExists = true
                    }
                }
                if (!alreadyExists) {
                    for (selSub in filter.selectedSubjects) {
                        if (subject.id == selSub.id) {
                            subject.selected = true
                        }
                    }
                    filter.subjects.add(subject)
                }
            }

            val collection = book.collection
            if (collection != null) {
                var alreadyExists = false
                // Collections follow the same rule as subjects: the first one seen wins, and it is
                // marked selected if a previously selected collection has the same exact id.
                for (col in filter.collections) {
                    if (col.id.equals(collection.id, ignoreCase = true)) {
                        alreadyExists = true
                    }
                }
                if (!alreadyExists) {
                    for (selCol in filter.selectedCollections) {
                        if (collection.id == selCol.id) {
                            collection.selected = true
                        }
                    }
                    filter.collections.add(collection)
                }
            }

            if (book.segments != null) {
                val segments = book.segments
                // Segments are copied into fresh objects holding only id and description,
                // deduplicated by exact id, so the filter never shares the book's own segment
                // objects.
                for (segment in segments!!) {
                    var segmentExists = false
                    if (tempSegments.isNotEmpty()) {
                        segmentLoop@ for (segTemp in tempSegments) {
                            if (segTemp.id == segment.id) {
                                segmentExists = true
                                break@segmentLoop
                            }
                        }
                    }
                    if (!segmentExists) {
                        val segmentTemp = Segment()
                        segmentTemp.id = segment.id
                        segmentTemp.description = segment.description
                        tempSegments.add(segmentTemp)
                    }
                }
            }

            val grade = book.grade
            if (grade != null &&
                grade.id != null &&
                grade.description != null
            ) {
                // A grade's id and description are parallel comma-separated lists paired by index.
                // Id "1,2" with description "1º ANO EF,2º ANO EF" yields grades 1 and 2. Parts are
                // not trimmed, so "1, 2" gives the id " 2".
                val gradeIdArray = grade.id!!.split(",".toRegex()).toTypedArray()
                val gradeDescriptionArray = grade.description!!.split(",".toRegex()).toTypedArray()
                // When the two lists differ in length, all of that book's grades are skipped
                // instead of being paired wrongly.
                if (gradeIdArray.size == gradeDescriptionArray.size) {
                    var i = 0
                    while (i < gradeIdArray.size) {
                        val componentId = gradeIdArray[i]
                        val componentDescription = gradeDescriptionArray[i]
                        if (!tempGrades.containsKey(componentId)) {
                            val gradeTemp = Grade()
                            gradeTemp.id = componentId
                            gradeTemp.description = componentDescription
                            gradeTemp.selected = false
                            tempGrades[componentId] = gradeTemp
                        }
                        i++
                    }
                }
            }
        }

        // Only a segment whose description exactly equals one of these five keys gets a grade
        // list. A segment with any other description is left out of `gradesBySegments`.
        for (segment in tempSegments) {
            val segmentGrades = mapOf(
                "Educação Infantil" to arrayOf(" ANOS", "MATERNAL", "NÍVEL"),
                "Ensino Fundamental" to arrayOf(" EF"),
                "Ensino Médio" to arrayOf(" EM"),
                "Extracurricular" to arrayOf("EXTRACURRICULAR"),
                "Pré-Vestibular" to arrayOf("TENSIVO", "VESTIBULAR", "SEMI", "SEMESTRE", "PH")
            )[segment.description]
            if (segmentGrades != null) {
                // A grade belongs to the segment if its uppercased description contains any of the
                // segment's keywords. "1º ANO EF" contains " EF", so it goes under Ensino
                // Fundamental. One grade can land in several segments if it matches keywords from
                // more than one.
                filter.gradesBySegments[segment] =   tempGrades.values.filter { g -> segmentGrades.any { g.description!!.uppercase().contains(it) }}.toMutableList()
            }
        }

        if (filter.subjects.isNotEmpty() && filter.subjects.size > 1) { filter.subjects.sortBy { it.name } }
        if (filter.collections.isNotEmpty() && filter.collections.size > 1) { filter.collections.sortBy { it.name } }

        // Segments are re-keyed in a sorted map ordered by description, ignoring case. Two
        // segments whose descriptions differ only in case become one key, and the later value
        // replaces the earlier.
        filter.gradesBySegments = filter.gradesBySegments.toSortedMap(Comparator<Segment> { s1, s2-> s1.description.compareTo(s2.description, ignoreCase = true)})

        // Each segment's grades are sorted by description with case-sensitive ordering. A null
        // value becomes an empty list.
        filter.gradesBySegments.entries.forEach { it -> filter.gradesBySegments[it.key] = filter.gradesBySegments[it.key]?.sortedBy { it.description }?.toMutableList()  ?: emptyList<Grade>().toMutableList()}
    }

    /**
     * Template data is reused while now < `lastUpdate` + `expiration` seconds. For example, a last
     * update at 10:00 with an expiration of 3600 is reused until 11:00. After that, the stored
     * eTag is sent with the request; with no stored template, an empty eTag is sent.
     */
    override fun checkTemplateUpdate(
        activityService: TemplateService,
        templateSpecification: TemplateSpecification,
        requestCreator: RequestCreator,
        newTemplate: Template
    ) {
        templateSpecification.openRealm()
        val nowDate = Date()
        val lastTemplate = templateSpecification.lastTemplate
        if (lastTemplate != null) {
            val finalDate = DateUtil.addSecondsToCurrentDate(
                lastTemplate.lastUpdate, lastTemplate.expiration
            )
            if (nowDate.before(finalDate)) { //USAR CACHE
                LogController.logInfo("Using cache")
                templateSpecification.closeRealm()
                return
            } else {
                newTemplate.eTag = lastTemplate.eTag
            }
        } else {
            newTemplate.eTag = ""
        }
        LogController.logInfo("Requesting moby reader file")
        // The response is handled later on an io thread, after this method has returned.
        activityService.getActivity(newTemplate.eTag)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ response: Response<Void> ->
                newTemplate.eTag = response.headers().get("ETag")
                newTemplate.lastUpdate = nowDate
                newTemplate.expiration = getMaxAge(response.headers())
                // A 200 queues a zip download whose `DownloadTemplateListener` gets the new
                // template and the repository. A 304 only saves the refreshed metadata, which
                // starts a new cache window. Other codes and errors are only logged.
                if (response.code() == 200) {
                    LogController.logInfo("checkTemplateUpdate - HTTP_OK")
                    val listener: DownloadStatusListener = DownloadTemplateListener(newTemplate, templateSpecification,downloadUnzip)
                    val downloadRequest = requestCreator.createNewDownloadRequest(
                        newTemplate.downloadPath,
                        newTemplate.zipPath,
                        listener
                    )
                    requestCreator.downloadManager.add(downloadRequest)
                } else if (response.code() == 304) {
                    LogController.logInfo("checkTemplateUpdate - HTTP_NOT_MODIFIED")
                    templateSpecification.update(newTemplate)
                } else {
                    LogController.logInfo("checkTemplateUpdate - ERROR")
                }
            }
            ) { throwable: Throwable ->
                LogController.logError(throwable.message)
            }
        templateSpecification.closeRealm()
    }

    /**
     * Works in one of two modes. If a staged folder exists at `tempPath`, it replaces `destPath`
     * and the record is updated, with no network call. Otherwise an eTag is chosen and the server
     * is asked whether a newer reader bundle exists.
     */
    override fun checkMobyReaderUpdate(
        mobyService: MobyReaderService,
        moobyReaderRepository: MobyReaderSpecification,
        requestCreator: RequestCreator,
        newMobyReader: MobyReader
    ) {
        val testFile = File(newMobyReader.tempPath)

        if (testFile.exists()) {
            val destFolder = File(newMobyReader.destPath)
            // The destination folder is removed first, then the staged folder is renamed onto its
            // path.
            FileManager.removeDirectory(destFolder.path)
            testFile.renameTo(destFolder)

            moobyReaderRepository.openRealm()
            val mobyReaderNewUpdated = MobyReader()
            // A new record is saved only when an earlier one exists. It copies that record's eTag
            // and takes its version from `build/version.txt` under the new destination folder.
            val mobyReaderLatest: MobyReader? = moobyReaderRepository.lastMobyReader
            if(mobyReaderLatest != null){
                mobyReaderNewUpdated.eTag = mobyReaderLatest.eTag
                val mobyLatestVersion = FileManager.readFile(newMobyReader.destPath+File.separator+"build"+File.separator+"version.txt")
                mobyReaderNewUpdated.fileVersion = mobyLatestVersion
                moobyReaderRepository.update(mobyReaderNewUpdated)
            }
            moobyReaderRepository.closeRealm()

        }else{
            // With an installed folder, the stored record's eTag is sent, or an empty string if
            // there is none. With no folder, the eTag is read from the file at `readerAssetsPath`.
            val destFolder = File(newMobyReader.destPath)
            if(destFolder.exists()){
                moobyReaderRepository.openRealm()
                val mobyReaderLatest: MobyReader? = moobyReaderRepository.lastMobyReader
                if(mobyReaderLatest != null){
                    newMobyReader.eTag = mobyReaderLatest.eTag
                }else{
                    newMobyReader.eTag = ""
                }
                moobyReaderRepository.closeRealm()
            }else{
                val assetsEtag = FileManager.readFile(newMobyReader.readerAssetsPath)
                newMobyReader.eTag = assetsEtag
                Timber.e("eTag assets ${newMobyReader.eTag})")
            }

            mobyService.getMobyReaderInfo(newMobyReader.eTag)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({response: Response<Void> ->
                    newMobyReader.eTag = response.headers()["ETag"]?:""
                    // A 200 queues a zip download handled by `DownloadMobyReaderListener`. Unlike
                    // the template check, a 304 stores nothing. Other codes and errors are only
                    // logged.
                    if (response.code() == 200) {
                        LogController.logInfo("checkMobyReaderUpdate - HTTP_OK")
                        val listener: DownloadStatusListener = DownloadMobyReaderListener(newMobyReader, moobyReaderRepository, downloadUnzip)
                        val downloadRequest = requestCreator.createNewDownloadRequest(newMobyReader.downloadPath,newMobyReader.zipPath,listener)
                        requestCreator.downloadManager.add(downloadRequest)
                    } else if (response.code() == 304) {
                        LogController.logInfo("checkMobyReaderUpdate - HTTP_NOT_MODIFIED")
                    } else {
                        LogController.logInfo("checkMobyReaderUpdate - ERROR")
                    }
                }
                ) { throwable: Throwable ->
                    LogController.logError(throwable.message)
                }
        }

    }

    /**
     * Returns the stored reader version, or an empty string when there is no record or its version
     * is null.
     */
    override fun getMobyVersion(mobyReaderBD: MobyReaderSpecification): String{
        var version = ""
        mobyReaderBD.openRealm()
        val mobyReaderLatest: MobyReader? = mobyReaderBD.lastMobyReader
        if(mobyReaderLatest!=null) {
            version = mobyReaderLatest.fileVersion ?: ""
        }
        mobyReaderBD.closeRealm()
        return version
    }

    private fun getMaxAge(headers: Headers): Int {
        // Only the last Cache-Control value containing "max-age" is used. For "max-age=3600" the
        // split gives ["max-age", "3600"] and 3600 is returned; with no such header the result is
        // 0, which makes the cached template expire at once. A directive list such as "public,
        // max-age=60, private" gives 60, since only the leading digits after the first "=" are
        // read.
        val cacheHeaders = headers.values("Cache-Control").filter { it.contains("max-age") } as MutableList<String>
        var maxAge = ""
        for (header in cacheHeaders) {
            maxAge = header
        }
        val cacheTime =
            maxAge.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // "max-age=" with nothing after it splits to a single element once trailing empties are
        // dropped, so 0 is returned without the log line below.
        var time = 0
        if (cacheTime.size > 1) {
            if (cacheTime[1].isNotEmpty()) {
                time = cacheTime[1].takeWhile { it.isDigit() }.toIntOrNull() ?: 0
            } else {
                LogController.logInfo("max-age is empty or null")
            }
        }
        return time
    }

    /**
     * Sends the current access token for validation. A non-200 code is logged and starts a token
     * refresh that is not waited for. The original response is still passed downstream unchanged.
     */
    override fun validateTokenWithLanmeza(): Observable<Response<Void>> {
        val accessToken = tokenManager.getAccessToken()
        return bookshelfService.validateTokeWithLanmeza(accessToken)
            .doOnNext { validateResponse ->
                val code = validateResponse.code()
                if (code != 200) {
                    LogController.logError("Erro, validação de token falhou - erro $code")
                    tokenManager.updateToken().observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }) { throwable ->
                            LogController.logError(throwable.message)
                        }
                }
            }.subscribeOn(Schedulers.io())
    }

    /**
     * Stores the given filter so later reloads keep its selections, then keeps the books that pass
     * all four criteria. When `isFiltering` is false, every book passes. Each criterion counts as
     * passed when nothing is selected for it.
     */
    override fun filterBooks(filter: BookFilter, bookList: List<Book>): Single<List<Book>> {
        this.filter = filter
        return Observable.fromIterable(bookList)
            .filter({ book: Book ->
                if (!filter.isFiltering) return@filter true
                var titleFiltered = filter.title.isEmpty()
                if (filter.title.isNotEmpty()) {
                    // The search text and each book field are lowercased, decomposed to NFD and
                    // stripped of non-ASCII characters, so accents are ignored. A search for
                    // "MATEM" matches "Matemática" as "matematica". A match in the title, primary
                    // info or secondary info is enough.
                    val searchString = Normalizer.normalize(
                        filter.title.lowercase(Locale.getDefault()),
                        Normalizer.Form.NFD
                    ).replace("[^\\p{ASCII}]".toRegex(), "")

                    if (book.title != null) {
                        val title = Normalizer.normalize(
                            book.title!!.lowercase(Locale.getDefault()),
                            Normalizer.Form.NFD
                        ).replace("[^\\p{ASCII}]".toRegex(), "")
                        if (titleFiltered || title.contains(searchString)) {
                            titleFiltered = true
                        }
                    }
                    if (book.primaryInfo != null) {
                        val primaryInfo = Normalizer.normalize(
                            book.primaryInfo!!.lowercase(Locale.getDefault()),
                            Normalizer.Form.NFD
                        ).replace("[^\\p{ASCII}]".toRegex(), "")
                        if (titleFiltered || primaryInfo.contains(searchString)) {
                            titleFiltered = true
                        }
                    }
                    if (book.secondaryInfo != null) {
                        val secondaryInfo = Normalizer.normalize(
                            book.secondaryInfo!!.lowercase(Locale.getDefault()),
                            Normalizer.Form.NFD
                        ).replace("[^\\p{ASCII}]".toRegex(), "")
                        if (titleFiltered || secondaryInfo.contains(searchString)) {
                            titleFiltered = true
                        }
                    }
                }
                // Passes when any selected subject id equals any of the book's subject ids,
                // ignoring case. A book with no subjects fails once any subject is selected.
                var disciplineFiltered: Boolean = filter.selectedSubjects.isEmpty()
                for (disciplineInteractor in filter.selectedSubjects) {
                    for (disciplineBook in book.subjectList ?: emptyList()) {
                        if (disciplineFiltered || disciplineInteractor.id != null && disciplineInteractor.id.equals(disciplineBook.id, ignoreCase = true)) {
                            disciplineFiltered = true
                        }
                    }
                }
                // Passes when the book's collection id equals any selected collection id, ignoring
                // case.
                var collectionFiltered: Boolean = filter.selectedCollections.isEmpty()
                for (collectionInteractor in filter.selectedCollections) {
                    if (collectionFiltered || book.collection?.id.equals(collectionInteractor.id, ignoreCase = true)) {
                        collectionFiltered = true
                    }
                }
                // Both the selected grade id and the book's grade id are split on commas, and the
                // book passes when any component is shared. A selection of "3,4" matches a book
                // graded "1,4". A book without a grade id fails once any grade is selected.
                var gradeFiltered: Boolean = filter.selectedGrades.isEmpty()
                for (gradeInteractor in filter.selectedGrades) {
                    if (gradeInteractor.id != null) {
                        val gradeInteractorDescriptionArray =
                            gradeInteractor.id!!.split(",".toRegex()).toTypedArray()
                        if (book.grade?.id == null) {
                            continue
                        }
                        val gradeBookDescriptionArray =
                            book.grade!!.id!!.split(",".toRegex()).toTypedArray()
                        for (gradeInteractorDescription in gradeInteractorDescriptionArray) {
                            if (gradeFiltered || gradeBookDescriptionArray.contains(
                                    gradeInteractorDescription
                                )
                            ) {
                                gradeFiltered = true
                            }
                        }
                    }
                }
                titleFiltered && disciplineFiltered && collectionFiltered && gradeFiltered
            }).toList().subscribeOn(Schedulers.io())
    }

    /**
     * Reflects whichever filter was last set by `filterBooks` or used by `prepareFilter`.
     */
    override fun isFiltering(): Boolean = filter.isFiltering

    /**
     * Requests the "extracted_epub" file type for the book's id and device.
     */
    override fun getEpubFile(book: Book): Observable<BookFile> {
        val file = BookFile()
        file.bookId = book.id
        file.device = book.device
        file.fileType = "extracted_epub"
        file.setKeyCryptography(krypt)

        return bookshelfService.getBookFile(file)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Identical request, but for the "extracted_digital_book" file type.
     */
    override fun getMobyFile(book: Book): Observable<BookFile> {
        val file = BookFile()
        file.bookId = book.id
        file.device = book.device
        file.fileType = "extracted_digital_book"
        file.setKeyCryptography(krypt)

        return bookshelfService.getBookFile(file)
            .subscribeOn(Schedulers.io())

    }

    /**
     * Identical request, but for the "pdf" file type.
     */
    override fun getBookFile(book: Book): Observable<BookFile> {
        val file = BookFile()
        file.bookId = book.id
        file.device = book.device
        file.fileType = "pdf"
        file.setKeyCryptography(krypt)

        return bookshelfService.getBookFile(file)
            .subscribeOn(Schedulers.io())
    }

    /**
     * A status of either SUCCESSFUL or UPDATE counts as downloaded.
     */
    override fun isBookDownloaded(book: Book): Boolean {
        return book.downloadStatus == DownloadStatus.SUCCESSFUL ||
                book.downloadStatus == DownloadStatus.UPDATE
    }

    override fun isEpubDownloaded(book: Book): Boolean {
        return book.epubDownloadStatus == DownloadStatus.SUCCESSFUL ||
                book.epubDownloadStatus == DownloadStatus.UPDATE
    }

    /**
     * Reloads the content relation from the database before checking, so the answer reflects
     * stored state rather than the passed object. The book must exist in the database, because
     * `getById` is dereferenced directly.
     */
    override fun isContentDownloaded(book: Book): Boolean {
        val bookRepository = BookRepository()
        bookRepository.openRealm()
        book.contentBooksRelation = bookRepository.getById(book.id).contentBooksRelation
        bookRepository.closeRealm()
        return book.isAllOedDownloaded
    }

    /**
     * Same reload as `isContentDownloaded`, but true when any content item is downloaded rather
     * than all of them.
     */
    override fun hasOedDownloaded(book: Book): Boolean {
        val bookRepository = BookRepository()
        bookRepository.openRealm()
        book.contentBooksRelation = bookRepository.getById(book.id).contentBooksRelation
        bookRepository.closeRealm()
        return book.isAnyOedDownloaded
    }

    /**
     * A status of either SUCCESSFUL or UPDATE counts as downloaded.
     */
    override fun isMobyDownloaded(book: Book): Boolean {
        return book.mobyDownloadStatus == DownloadStatus.SUCCESSFUL ||
                book.mobyDownloadStatus == DownloadStatus.UPDATE
    }

    /**
     * A content refresh runs only when `contentDownloadStatus` is UPDATE. In every other case the
     * book goes straight to `downloadActions.bookUpdate`.
     */
    override fun updateBook(
        book: Book,
        downloadActions: DownloadActions,
        bookUpdateListener: BookUpdateListener
    ) {
        if (book.contentDownloadStatus == DownloadStatus.UPDATE) {
            // The status is set and the listener notified before the network call, so the item
            // shows progress at once.
            book.globalDownloadStatus = DownloadStatus.DOWNLOADING_BOOK_OED
            bookUpdateListener.updateBookItem(book)

            bookshelfService.getContentsFromBook(book.id)
                .subscribeOn(Schedulers.io())
                .map { newContentList: List<ContentBook> ->
                    for (newContentBook in newContentList) {
                        var hasBefore = false
                        for (contentBook in book.contentBooksRelation) {
                            if (contentBook.content != null && contentBook.content!!.id != null) {
                                if (contentBook.content!!.id!!.contentEquals(newContentBook.content?.id ?: "")) {
                                    hasBefore = true
                                    newContentBook.content?.setLocalValues(contentBook.content!!)
                                    if (newContentBook.content?.contentEditionId != contentBook.content!!.contentEditionId) {
                                        newContentBook.content?.downloadStatus =
                                            DownloadStatus.UPDATE
                                    }
                                    break
                                }
                            }
                        }
                        if (!hasBefore) {
                            newContentBook.content?.downloadStatus = DownloadStatus.NEW
                        }
                    }
                    // Old items whose content id is absent from the new list are marked DELETING.
                    val deletedContents: MutableList<ContentBook> = ArrayList()
                    for (contentBook in book.contentBooksRelation) {
                        var stillExists = false
                        for (newContentBook in newContentList) {
                            if (newContentBook.content?.id == contentBook.content?.id) {
                                stillExists = true
                                break
                            }
                        }
                        if (!stillExists) {
                            deletedContents.add(contentBook)
                        }
                    }
                    for (contentBook in deletedContents) {
                        contentBook.content?.downloadStatus = DownloadStatus.DELETING
                    }

                    // The new contents go downstream together with the deleted items, which stay
                    // flagged so cleanup can find them.
                    ContentBook.CREATOR.relateBookToContents(newContentList + deletedContents, book)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ newContentList: RealmList<ContentBook> ->
                    book.contentBooksRelation = newContentList
                    val bookRepository = BookRepository()
                    bookRepository.openRealm()
                    bookRepository.update(book)
                    bookRepository.closeRealm()

                    downloadActions.bookUpdate(book)

                }) { throwable: Throwable ->
                    throwable.printStackTrace()
                    LogController.logError("Falha ao atualizar OEDs")
                }

        } else {
            downloadActions.bookUpdate(book)
        }
    }

}
