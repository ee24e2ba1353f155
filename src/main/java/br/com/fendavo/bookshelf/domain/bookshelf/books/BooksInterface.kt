/*
 * Declares the books operations that an implementation supplies. These cover loading a user and
 * its books online or offline, and filtering a list. Other members check for reader and template
 * updates, report which parts of a book are downloaded, stream its files and validate a token.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.books

import br.com.fendavo.bookshelf.domain.download.listeners.BookUpdateListener
import br.com.fendavo.bookshelf.domain.download.utils.RequestCreator
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.domain.model.distribuidor.MobyReader
import br.com.fendavo.bookshelf.domain.model.distribuidor.Template
import br.com.fendavo.bookshelf.presentation.bookshelf.books.DownloadActions
import br.com.fendavo.bookshelf.service.moby.MobyReaderService
import br.com.fendavo.bookshelf.service.template.TemplateService
import br.com.fendavo.bookshelf.storage.database.repository.moby.MobyReaderSpecification
import br.com.fendavo.bookshelf.storage.database.repository.template.TemplateSpecification
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Response

interface BooksInterface {

    /**
     * The result is nullable, and loadBooks and loadOfflineBooks both require a non-null
     * BookshelfUser, so a caller must handle a missing user first.
     */
    fun loadUser(userId: String) : BookshelfUser?

    fun loadBooks(bookshelfUser: BookshelfUser, deviceId: String, screenDensity: String): Observable<List<Book>>

    /**
     * loadBooks returns an Observable that can emit more than once, while this method emits a
     * single list through a Single.
     */
    fun loadOfflineBooks(bookshelfUser: BookshelfUser): Single<List<Book>>

    fun updateBook(book: Book, downloadActions: DownloadActions, bookUpdateListener: BookUpdateListener)

    /**
     * The list to filter comes in as an argument, and the filtered result is emitted once.
     */
    fun filterBooks(filter: BookFilter, bookList: List<Book>): Single<List<Book>>

    /**
     * Both update checks receive their service, database specification and RequestCreator as
     * arguments and return Unit, so any outcome happens through side effects.
     */
    fun checkMobyReaderUpdate(mobyService: MobyReaderService, mobyReaderBD: MobyReaderSpecification, requestCreator: RequestCreator, newMobyReader: MobyReader)

    fun checkTemplateUpdate(activityService: TemplateService, templateSpecification: TemplateSpecification, requestCreator: RequestCreator, newTemplate: Template)

    fun isBookDownloaded(book: Book): Boolean

    fun isEpubDownloaded(book: Book): Boolean

    fun isMobyDownloaded(book: Book): Boolean

    fun isContentDownloaded(book: Book): Boolean

    fun hasOedDownloaded(book: Book): Boolean

    fun isFiltering(): Boolean

    /**
     * The version is read through the given specification and can be null.
     */
    fun getMobyVersion(mobyReaderBD: MobyReaderSpecification): String?
    fun getBookFile(book: Book): Observable<BookFile>

    fun getEpubFile(book: Book): Observable<BookFile>

    fun getMobyFile(book: Book): Observable<BookFile>

    /**
     * The Void body means the caller must judge success from the Response status.
     */
    fun validateTokenWithLanmeza(): Observable<Response<Void>>
}
