/*
 * OkHttp interceptor that adds a Bearer token to each outgoing request, using the app's own token
 * first and otherwise the token in the shared bookshelf storage.
 */
package net.lanmeza.android.data.remote

import br.com.fendavo.bookshelf.storage.runtime.ApiState

import java.io.IOException

import net.lanmeza.android.identity.data.remote.ITokenManager

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class AuthInterceptor(
    private val tokenManager: ITokenManager
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = try {
            // Sem token próprio, usa o token do storage compartilhado do bookshelf.
            val authToken = if (tokenManager.hasToken())
                tokenManager.accessToken()
            else
                ApiState.tokenManager.getAccessToken()

            // A null or blank token leaves the request unchanged.
            authToken
                ?.takeIf { it.isNotBlank() }
                ?.let { token ->
                    chain.request()
                        .newBuilder()
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                } ?: chain.request()
        } catch (exception: Exception) {
            // Any failure while reading a token is logged, and the call goes on without the header
            // instead of failing.
            Timber.tag("NotAuthorization").d("Chamada sem Authorization: %s", exception.message)
            chain.request()
        }

        // Errors from proceed are not caught here and propagate to the caller.
        return chain.proceed(request)
    }
}
