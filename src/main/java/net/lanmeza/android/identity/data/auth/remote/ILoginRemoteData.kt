/*
 * Declares the remote authentication calls: token validation, social login URL lookup, credential
 * login and terms-of-use retrieval. refreshToken alone is synchronous, returning a nullable
 * string.
 */
package net.lanmeza.android.identity.data.auth.remote

import io.reactivex.Single
import net.lanmeza.android.identity.domain.auth.model.Person
import net.lanmeza.android.identity.domain.auth.model.UserAccount

interface ILoginRemoteData {

    fun validateToken(token: String): Single<UserAccount>
    fun fetchSocialLoginUrl(sessionId: String, provider: String): Single<String>
    fun refreshToken(username: String, password: String): String?
    fun login(username: String, password: String, isGoogleLogin: Boolean): Single<UserAccount>
    fun fetchTermsOfUse(): Single<Person>
}
