package net.lanmeza.android.identity.data.recoverpassword.remote

import io.reactivex.Single

import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword

/**
 * Interface que define as regras para acessar os serviços da API, relacionados a recuperacao de senha
 */
interface IRecoverPasswordRemoteData {

    /**
     * Each call returns a Single that emits one RecoverPassword or signals an error; the code
     * steps are request, check, then change.
     */
    fun requestRecoveryPasswordCode(user: String): Single<RecoverPassword>

    fun checkRecoveryPasswordCode(user: String, code: Int): Single<RecoverPassword>

    fun changePasswordByCode(user: String, code: Int, newPassword: String): Single<RecoverPassword>

}
