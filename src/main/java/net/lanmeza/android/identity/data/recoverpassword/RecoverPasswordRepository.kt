/*
 * Password recovery repository that forwards each step to the remote data source unchanged:
 * request a code for a user, check that code, then change the password with it.
 */
package net.lanmeza.android.identity.data.recoverpassword

import io.reactivex.Single

import net.lanmeza.android.identity.data.recoverpassword.remote.IRecoverPasswordRemoteData
import net.lanmeza.android.identity.domain.recoverpassword.IRecoverPasswordRepository
import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword

class RecoverPasswordRepository(
        private val remoteData: IRecoverPasswordRemoteData): IRecoverPasswordRepository {

    /**
     * This class does not enforce the order of the three steps, and each call stands alone.
     */
    override fun requestRecoveryPasswordCode(user: String): Single<RecoverPassword> {
        return remoteData.requestRecoveryPasswordCode(user)
    }

    override fun checkRecoveryPasswordCode(user: String, code: Int): Single<RecoverPassword> {
        return remoteData.checkRecoveryPasswordCode(user, code)
    }

    /**
     * Takes the same user and integer code as checkRecoveryPasswordCode plus the new password, and
     * returns the remote result as is.
     */
    override fun changePasswordByCode(user: String, code: Int, newPassword: String): Single<RecoverPassword> {
        return remoteData.changePasswordByCode(user, code, newPassword)
    }

}
