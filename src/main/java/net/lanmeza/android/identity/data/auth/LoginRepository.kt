/*
 * Serves login and account data by combining remote calls with local storage. Login and token
 * validation fetch an account remotely, store it locally and only then emit it, while user and
 * credential reads come from local data. Every call except logout sends failures through
 * AccountThrowable.parseError and emits them as a failed Single. Login URLs come either from the
 * environment's sign-up URL or from a remote call that carries a fresh random state.
 */
package net.lanmeza.android.identity.data.auth

import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.identity.data.auth.local.ILoginLocalData
import net.lanmeza.android.identity.data.auth.remote.ILoginRemoteData
import net.lanmeza.android.identity.data.remote.IdentityEnvironment
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.model.Person
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import net.lanmeza.android.identity.domain.auth.model.UserCredential
import net.lanmeza.android.identity.domain.auth.usecase.GetLoginUrlUseCase
import java.util.UUID

class LoginRepository(
        private val remoteData: ILoginRemoteData,
        private val localData: ILoginLocalData,
        private val identityEnvironment: IdentityEnvironment
) : ILoginRepository {

    override fun login(username: String, password: String, isGoogleLogin: Boolean): Single<UserAccount> {
        // If the local insert fails, the whole login fails. Because onErrorResumeNext comes after
        // flatMap, that storage error is also mapped by parseError.
        return remoteData.login(username, password, isGoogleLogin)
                .flatMap { userAccount ->
                    localData.insertUser(userAccount, username, password)
                            .toSingle { userAccount }
                }
                .onErrorResumeNext {
                    AccountThrowable.parseError(it).toSingleError()
                }
    }

    override fun fetchLoginUrl(provider: GetLoginUrlUseCase.Provider): Single<String> {
        // SIGN_UP needs no network call. Every other provider goes to fetchSocialLoginUrl with its
        // type.
        return when (provider) {
            GetLoginUrlUseCase.Provider.SIGN_UP -> Single.just(identityEnvironment.signUpUrl)
            else -> fetchSocialLoginUrl(provider)
        }
    }

    override fun fetchTermsOfUse(): Single<Person> {
        return remoteData.fetchTermsOfUse()
                .onErrorResumeNext {
                    AccountThrowable.parseError(it).toSingleError()
                }
    }

    /**
     * The validated account is stored with a null username and password because this path has no
     * credentials.
     */
    override fun validateToken(token: String): Single<UserAccount> {
        return remoteData.validateToken(token)
                .flatMap { userAccount ->
                    localData.insertUser(userAccount, null, null)
                            .toSingle { userAccount }
                }
                .onErrorResumeNext {
                    AccountThrowable.parseError(it).toSingleError()
                }
    }

    /**
     * The token is ignored, so logout only removes the locally stored user and makes no remote
     * call.
     */
    override fun logout(token: String): Completable {
        return localData.removeUser()
    }

    override fun getUser(): Single<UserAccount> {
        return localData.getUser()
                .onErrorResumeNext {
                    AccountThrowable.parseError(it).toSingleError()
                }
    }

    override fun getUserCredential(): Single<UserCredential> {
        return localData.getUserCredential()
                .onErrorResumeNext {
                    AccountThrowable.parseError(it).toSingleError()
                }
    }

    private fun fetchSocialLoginUrl(provider: GetLoginUrlUseCase.Provider): Single<String> {
        // A new UUID is made for each request, so every social login URL carries its own state
        // value.
        val state = UUID.randomUUID().toString()
        return remoteData.fetchSocialLoginUrl(state, provider.type)
                .onErrorResumeNext {
                    AccountThrowable.parseError(it).toSingleError()
                }
    }
}
