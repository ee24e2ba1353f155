/*
 * Validates a new password and its confirmation, then asks the repository to change the password
 * using the user and code. The stream starts with a loading event. It then emits either one error
 * event for each failed rule or a single event from the repository's Single, with thrown errors
 * turned into error events.
 */
package net.lanmeza.android.identity.domain.recoverpassword.usecase

import io.reactivex.Observable

import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.recoverpassword.IRecoverPasswordRepository
import net.lanmeza.android.identity.domain.recoverpassword.RecoverPassordError
import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword

class ChangePasswordByCodeUseCase(
        private val repository: IRecoverPasswordRepository
) {

    fun execute(user: String, code: Int, newPassword: String, confirmNewPassword: String): Observable<AccountEvent<RecoverPassword>> {
        return Observable.concat(
                Observable.just(AccountEvent.loading<RecoverPassword>()),
                changePasswordByCode(user, code, newPassword, confirmNewPassword)
        )
    }

    /**
     * The rules overlap because an empty password also fails the length rule. "" and "" yield
     * EMPTY_PASSWORD, LENGTH_PASSWORD and EMPTY_CONFIRM_PASSWORD. "abc" and "abcd" yield
     * LENGTH_PASSWORD and PASSWORD_MATCH.
     */
    private fun validateData(newPassword: String, confirmNewPassword: String): List<Enum<*>> {
        val enums = mutableListOf<Enum<*>>()
        if (newPassword.isEmpty()) enums.add(RecoverPassordError.EMPTY_PASSWORD)
        if (newPassword.length < 6) enums.add(RecoverPassordError.LENGTH_PASSWORD)
        if (confirmNewPassword.isEmpty()) enums.add(RecoverPassordError.EMPTY_CONFIRM_PASSWORD)
        if (newPassword != confirmNewPassword) enums.add(RecoverPassordError.PASSWORD_MATCH)
        return enums
    }

    private fun changePasswordByCode(
            user: String,
            code: Int,
            newPassword: String,
            confirmNewPassword: String
    ): Observable<AccountEvent<RecoverPassword>> {
        val enums = validateData(newPassword, confirmNewPassword)
        return if (enums.isNotEmpty()) {
            Observable.fromIterable(enums)
                    .map { AccountEvent.error<RecoverPassword>(it) }
        } else {
            // Only newPassword is sent. User and code go through unchecked.
            repository.changePasswordByCode(user, code, newPassword)
                    .map { AccountEvent.data(it) }
                    .onErrorReturn { e ->
                        (e as? AccountThrowable)?.let { AccountEvent.error<RecoverPassword>(it.type, e) }
                                ?: AccountEvent.error(e)
                    }
                    .toObservable()
        }
    }
}
