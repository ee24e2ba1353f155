/*
 * Forwards an ETag check for reader.zip to the Retrofit interface and returns its Observable
 * unchanged.
 */
package br.com.fendavo.bookshelf.service.moby

import io.reactivex.Observable
import retrofit2.Response

class MobyReaderService(private val mobyReader: MobyReaderInterface) {

    fun getMobyReaderInfo(eTag: String): Observable<Response<Void>> {
        return mobyReader.getReaderEtag(eTag)
    }
}
