package net.lanmeza.android.identity.data.remote

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Gerencia os erros de token durante a requisição para a API
 */
class LanmezaRequestAuthenticator(private val tokenManager: ITokenManager) : Authenticator {

    /**
     * Returning null makes OkHttp give up and deliver the 401 response; otherwise it retries with
     * the returned request.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Synchronized so that parallel 401 responses do not refresh and invalidate the token at
        // the same time.
        return synchronized(this) {
            val oldToken = response.request.header("Authorization")

            // Renova o token, por gerar uma nova requisicao sera necessario uma nova autenticacao caso nao seja possivel renova-lo
            val newToken = if (oldToken != null) "Bearer ${tokenManager.refreshToken()}" else null

            // If the refresh gives back the same header, retrying would loop on a 401, so the
            // request is abandoned.
            if (oldToken == newToken) {
                return@synchronized null
            }

            return@synchronized if (newToken != null) {
                response.request.newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", newToken)
                    .build()
            } else {
                null
            }
        }
    }
}
