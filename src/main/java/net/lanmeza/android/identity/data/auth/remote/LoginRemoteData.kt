/*
 * Adapts the login API client to the ILoginRemoteData contract, mapping each API response onto
 * domain models. Token validation, the social login URL and terms of use are asynchronous Singles,
 * while refreshToken blocks the calling thread on a synchronous call. login picks between two
 * endpoints by the isGoogleLogin flag, and failures surface either as Single errors or, for
 * refresh, as an exception or null.
 */
package net.lanmeza.android.identity.data.auth.remote

import android.accounts.NetworkErrorException
import io.github.rallabex.library.model.request.QueryContainerBuilder
import io.reactivex.Single
import net.lanmeza.android.identity.data.auth.remote.api.ILoginApiClient
import net.lanmeza.android.identity.data.auth.remote.request.AuthenticationRequest
import net.lanmeza.android.identity.data.remote.GraphException
import net.lanmeza.android.identity.data.remote.graphData
import net.lanmeza.android.identity.domain.auth.model.Person
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import java.io.IOException

/**
 * E-mail/password logins go through the GraphQL "login" query; Google logins send the Google id
 * token (given as password) to the external login mutation.
 */
class LoginRemoteData(private val apiClient: ILoginApiClient) : ILoginRemoteData {

    /**
     * Resolves the account that belongs to an existing token by converting the API response with
     * toUserAccount.
     */
    override fun validateToken(token: String): Single<UserAccount> =
        apiClient.validateToken(token).map { it.toUserAccount() }

    /**
     * Only the response's redirect URL is passed on; the rest of the response is dropped.
     */
    override fun fetchSocialLoginUrl(sessionId: String, provider: String): Single<String> =
        apiClient.fetchSocialLoginUrl(sessionId, provider).map { it.urlRedirect }

    /**
     * Runs the request synchronously with execute(), so this must not be called on the main
     * thread; a missing body, a missing token or a blank token all give null.
     */
    override fun refreshToken(username: String, password: String): String? = try {
        apiClient.refreshToken(username, password).execute().body()?.token?.takeIf { it.isNotBlank() }
    } catch (e: IOException) {
        // Network failures are rethrown as NetworkErrorException so callers can tell them apart
        // from every other failure, which returns null at 52.
        throw NetworkErrorException(e)
    } catch (e: Exception) {
        null
    }

    override fun login(username: String, password: String, isGoogleLogin: Boolean): Single<UserAccount> =
        if (isGoogleLogin) {
            // AuthenticationRequest.query builds the request body from the e-mail and the Google
            // id token.
            apiClient.authenticateUser(AuthenticationRequest(AuthenticationRequest.query(username, password)))
                .map { it.toUserAccount() }
        } else {
            // The credentials travel as the query variables "username" and "password".
            apiClient.login(QueryContainerBuilder().putVariable("username", username).putVariable("password", password))
                .map { it.graphData().toUserAccount() }
        }

    /**
     * A response without a person fails the Single with GraphException instead of emitting an
     * empty Person.
     */
    override fun fetchTermsOfUse(): Single<Person> =
        apiClient.fetchTermsOfUse(QueryContainerBuilder())
            .map { it.graphData().person?.toPerson() ?: throw GraphException("") }
}
