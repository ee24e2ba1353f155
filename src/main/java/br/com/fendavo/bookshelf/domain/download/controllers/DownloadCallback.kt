/*
 * Declares the events that download and unzip steps report for a book: moving on to the next book,
 * item updates, failures per file type, and requests to unzip each kind of file. Failure methods
 * take a message and an optional throwable. Kotlin callers may omit the throwable, but Java
 * callers must pass all arguments.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI

/** What the download triggers and listeners report back to the queue as each file moves on. */
interface DownloadCallback {
    fun nextBook(book: Book)
    fun updateBookItem(book: Book)
    fun downloadActivity(book: Book)
    fun bookError(book: Book, error: String, throwable: Throwable? = null)
    fun epubError(book: Book, error: String, throwable: Throwable? = null)
    fun mobyError(book: Book, error: String, throwable: Throwable? = null)
    /**
     * Also names which content item of the book failed.
     */
    fun contentError(book: Book, content: ContentUI, error: String, throwable: Throwable? = null)
    fun activityError(book: Book, activity: Activity)
    fun unzipBook(book: Book)
    fun unzipEpub(book: Book)
    fun unzipMoby(book: Book)
    fun unzipActivity(book: Book, activity: Activity)
    fun unzipOed(book: Book, content: ContentUI)
}
