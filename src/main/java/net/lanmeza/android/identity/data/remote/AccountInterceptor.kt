/*
 * Adds the content type and application id headers to every outgoing request, plus a Bearer
 * Authorization header whenever the token manager reports a token.
 */
package net.lanmeza.android.identity.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Intercepta todas as requisições para a API e injeta o token da aplicação
 */
class AccountInterceptor(
    private val contentType: String,
    private val applicationId: String,
    private val tokenManager: ITokenManager? = null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var accessToken = tokenManager?.accessToken()
        // With no token manager, token is false, so requests go out without Authorization.
        var token = tokenManager?.hasToken() ?: false

        val newRequest = chain.request().newBuilder()
            .addHeader("Content-type", contentType)
            .addHeader("idApplication", applicationId)

        if (token) {
            newRequest.addHeader("Authorization", "Bearer $accessToken")
        }

        return chain.proceed(newRequest.build())
    }
}
