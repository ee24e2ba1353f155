package br.com.fendavo.bookshelf.presentation.bookshelf.books.access

/**
 * Holds the current status options for book access.
 */
object AccessStatus {
    /**
     * Represents the case when the book can be accessed
     */
    const val active = "ACTIVE"

    /**
     * Represents the case when the book can't be accessed
     */
    const val suspended = "SUSPENDED"
}
