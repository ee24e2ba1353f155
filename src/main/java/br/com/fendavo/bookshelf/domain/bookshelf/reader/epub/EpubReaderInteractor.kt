/*
 * Builds the category and content lists for an EPUB reader from one book record, and fetches
 * edition details for a content from the remote service. The book is read once, and later calls
 * reuse it; getCategories fills each category's content list, which loadContentsFromCategory then
 * filters and sorts.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.reader.epub

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class EpubReaderInteractor(
    private val showActivities: Boolean,
    private val bookId: String,
    private val service: BookshelfService
) {

    /**
     * Loaded only on first access, with the repository's Realm opened just around the getById
     * lookup.
     */
    private val book: Book by lazy {
        val bookSpecification = BookRepository()
        bookSpecification.openRealm()
        val book = bookSpecification.getById(bookId)
        bookSpecification.closeRealm()
        book
    }

    fun getCategories(isStudent: Boolean): List<CategoryUI> {

        book.contentsFromBook.filter {
            (isStudent && it.isTeacher).not()
        }.forEach {
            // A case-insensitive substring test, so a content with categoryName "Math Exercises"
            // lands in both a "Math" and an "Exercises" category.
            book.categoriesUI.forEach { category ->
                if (it.categoryName.contains(category.name, true))
                    category.contentsUI.add(it)
            }
        }

        // Drops empty categories, and hides any whose externalId contains ATIVIDADE in any case
        // unless showActivities is set; the rest sort by order.
        return book.categoriesUI
            .filter { category ->
                category.contentsUI.size > 0 && ((showActivities) || (!showActivities && !category.externalId.contains("ATIVIDADE", true)))
            }
            .sortedBy { it.order }
    }

    fun getBookTitle() = book.title ?: ""

    fun loadContentsFromCategory(
        category: CategoryUI,
        isStudent: Boolean
    ): Single<List<ContentUI>> {
        // Single.just runs the filter and sort at once on the calling thread; subscribeOn moves
        // only the delivery to the io scheduler.
        return Single.just(category.contentsUI
            .filter {
                (isStudent && it.isTeacher).not() && it.categoryName.contains(
                    category.name,
                    true
                )
            }
            .sortedWith { first, second -> first.title.compareTo(second.title, true) }
        ).subscribeOn(Schedulers.io())
    }

    fun getContentInfo(content: ContentUI): Single<ContentInfo> {
        return service.getContentEdition(content.contentEditionId).subscribeOn(Schedulers.io())
    }
}
