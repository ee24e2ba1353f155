/*
 * Sets up an OkHttp client builder to attach bearer tokens and to retry rejected requests once the
 * token has been refreshed. authenticate adds an interceptor that takes the header from
 * TokenManager unless the request already carries a non-empty Authorization header. It also
 * installs an authenticator, which OkHttp calls on authentication challenges, to refresh the token
 * and resend. Call it before the builder is built.
 */
package br.com.fendavo.bookshelf.service.distribuidor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class AuthenticatorManager(private val httpClient: OkHttpClient.Builder, private val tokenManager: TokenManager) {
    fun authenticate(): OkHttpClient.Builder {
        httpClient.addInterceptor { chain: Interceptor.Chain ->
            val original = chain.request()
            Timber.d("Token -> [redacted]")
            val request =
                if (original.headers["Authorization"] != null && original.headers["Authorization"]!!.isNotEmpty()) {
                    original.newBuilder()
                        .method(original.method, original.body)
                        .build()
                } else {
                    original.newBuilder()
                        .header("Authorization", "Bearer ${tokenManager.getAccessToken()}")
                        .method(original.method, original.body)
                        .build()
                }
            return@addInterceptor chain.proceed(request)
        }
        httpClient.authenticator { _: Route?, response: Response ->
            if (responseCount(response) >= 3) {
                return@authenticator null
            } else {
                // The refresh runs before getAccessToken is read, so the resent request uses the
                // token read after the refresh.
                tokenManager.refreshToken()
                return@authenticator response.request.newBuilder()
                    .header("Authorization", "Bearer ${tokenManager.getAccessToken()}")
                    .build()
            }
        }
        return httpClient
    }

    // Starts at one and adds one for this response and each prior response
    private fun responseCount(response: Response?): Int {
        var result = 1
        var r = response
        while (r != null) {
            result += 1
            r = r.priorResponse
        }
        return result
    }
}
