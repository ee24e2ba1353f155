/*
 * Singleton factory usable as a () -> BookRepository; each call creates a new BookRepository.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository

internal object BooksFragmentBookRepositoryFactory : Function0<BookRepository> {
    override operator fun invoke(): BookRepository = BookRepository()
}
