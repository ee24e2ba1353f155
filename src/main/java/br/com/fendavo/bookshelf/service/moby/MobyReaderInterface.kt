/*
 * Declares a Retrofit HEAD request for reader.zip that sends a known ETag as If-None-Match.
 */
package br.com.fendavo.bookshelf.service.moby

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.HEAD
import retrofit2.http.Header

interface MobyReaderInterface {
    @HEAD("reader.zip")
    fun getReaderEtag(@Header("If-None-Match") eTag: String): Observable<Response<Void>>
}
