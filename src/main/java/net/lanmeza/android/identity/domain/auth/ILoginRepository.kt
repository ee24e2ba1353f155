/*
 * Declares the login data operations as RxJava streams. Each fetch, sign-in or token check returns
 * a Single that emits one result or an error, while logout is a Completable that only signals
 * completion or failure.
 */
package net.lanmeza.android.identity.domain.auth

import io.reactivex.Completable
import io.reactivex.Single

import net.lanmeza.android.identity.domain.auth.model.Person
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import net.lanmeza.android.identity.domain.auth.model.UserCredential
import net.lanmeza.android.identity.domain.auth.usecase.GetLoginUrlUseCase

interface ILoginRepository {

    fun fetchTermsOfUse(): Single<Person>

    fun fetchLoginUrl(provider: GetLoginUrlUseCase.Provider): Single<String>

    fun login(username: String, password: String, isGoogleLogin: Boolean): Single<UserAccount>

    fun getUserCredential(): Single<UserCredential>

    fun getUser(): Single<UserAccount>

    fun validateToken(token: String): Single<UserAccount>

    fun logout(token: String): Completable

}
