/*
 * Contract for checking the camera instructions preference and for uploading a page photo to get
 * the matching books.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.photo

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences

import io.reactivex.Single

interface PagePhotoInterface {

    fun shouldShowInstructions(pref: LocalPreferences): Boolean

    fun sendPagePhoto(filePath: String): Single<List<Book>>
}
