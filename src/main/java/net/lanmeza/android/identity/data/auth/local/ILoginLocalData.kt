/*
 * Declares local storage for the signed-in user. It can save an account with its token and
 * optional credentials, remove it, and read back the account or the credentials.
 */
package net.lanmeza.android.identity.data.auth.local

import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import net.lanmeza.android.identity.domain.auth.model.UserCredential

interface ILoginLocalData {

    fun insertUser(login: UserAccount, username: String?, password: String?): Completable
    fun removeUser(): Completable
    fun getUser(): Single<UserAccount>
    fun getUserCredential(): Single<UserCredential>

    companion object {
        // Keys under which the user id and username are kept in the account's extra data.
        const val USER_ID = "somos_id"
        const val USERNAME = "username"
    }
}
