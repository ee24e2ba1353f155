/*
 * Obtains, refreshes and clears the access token used by createService.
 */
package br.com.fendavo.bookshelf.service.distribuidor

import io.reactivex.Completable
import java.io.IOException

public interface TokenManager {
    fun updateToken(): Completable
    @Throws(IOException::class)
    fun refreshToken():String?
    fun resetToken()
    fun getAccessToken():String
}
