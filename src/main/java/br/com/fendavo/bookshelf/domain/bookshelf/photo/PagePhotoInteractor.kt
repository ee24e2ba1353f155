/*
 * Uploads a photo of a book page to the bookshelf service and turns each returned match into a
 * Book. Matches the user has access to are loaded by id from the local Realm database, and the
 * others become blank Books. Each Book then takes the page, access flag and offset from the
 * response. All Books are gathered into one list on the io scheduler.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.photo

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences
import br.com.fendavo.bookshelf.storage.database.module.BookshelfDatabase
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.io.File
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType

class PagePhotoInteractor(val service: BookshelfService,
                          private val resolver: ContentResolver?): PagePhotoInterface {

    override fun shouldShowInstructions(pref: LocalPreferences): Boolean {
        return pref.getBoolean("not_show_camera_instructions")
    }

    override fun sendPagePhoto(filePath: String): Single<List<Book>> {
        val file = File(filePath)
        val uri = Uri.parse(file.path)
        // Without a content scheme, the MIME type is guessed from the file extension, and an
        // unknown type falls back to an empty string before parsing.
        val type = (getMimeType(uri) ?: "").toMediaTypeOrNull()
        return service.sendPagePhoto(file, type).flatMapIterable {
            it
        }.flatMap {
            val book: Book
            if (it.hasAccess) {
                val realm: Realm = Realm.getInstance(BookshelfDatabase.getRealmConfig())
                val repository = BookRepository()
                repository.openRealm()
                book = repository.getById(it.bookId)
                repository.closeRealm()
                realm.close()
            }
            else book = Book()
            // These response fields are written onto both the loaded Book and the blank one.
            book.page = it.page
            book.hasAccess = it.hasAccess
            book.pageOffset = it.offset
            Observable.just(book)
        }.toList().subscribeOn(Schedulers.io())

    }

    private fun getMimeType(uri: Uri): String? {
        // content URIs ask the resolver, which gives null when no resolver was passed in; other
        // URIs use the lowercased file extension.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) resolver?.getType(uri)
        else MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.getDefault()))
    }
}
