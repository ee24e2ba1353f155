/*
 * Declares three password-recovery calls, each a Single of RecoverPassword: request a code, check
 * an Int code, set a new password.
 */
package net.lanmeza.android.identity.domain.recoverpassword

import io.reactivex.Single

import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword

interface IRecoverPasswordRepository {
    fun requestRecoveryPasswordCode(user: String): Single<RecoverPassword>
    fun checkRecoveryPasswordCode(user: String, code: Int): Single<RecoverPassword>
    fun changePasswordByCode(user: String, code: Int, newPassword: String): Single<RecoverPassword>
}
