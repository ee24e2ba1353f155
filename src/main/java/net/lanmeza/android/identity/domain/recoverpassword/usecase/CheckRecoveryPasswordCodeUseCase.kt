/*
 * Checks a numeric recovery code for a user through the repository. The stream emits a loading
 * event, then either an EMPTY_CODE error event or one event from the repository's Single. Thrown
 * errors become error events instead of ending the stream.
 */
package net.lanmeza.android.identity.domain.recoverpassword.usecase

import io.reactivex.Observable

import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.recoverpassword.IRecoverPasswordRepository
import net.lanmeza.android.identity.domain.recoverpassword.RecoverPassordError
import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword

class CheckRecoveryPasswordCodeUseCase(
        private val repository: IRecoverPasswordRepository
) {

    fun execute(user: String, code: Int): Observable<AccountEvent<RecoverPassword>> {
        return Observable.concat(
                Observable.just(AccountEvent.loading<RecoverPassword>()),
                checkRecoveryPasswordCode(user, code)
        )
    }

    private fun validateData(code: Int): List<Enum<*>> {
        val enums = mutableListOf<Enum<*>>()
        // Zero stands for a missing code. Any other Int, negatives included, reaches the
        // repository.
        if (code == 0) enums.add(RecoverPassordError.EMPTY_CODE)
        return enums
    }

    private fun checkRecoveryPasswordCode(user: String, code: Int): Observable<AccountEvent<RecoverPassword>> {
        val enums = validateData(code)
        return if (enums.isNotEmpty()) {
            Observable.fromIterable(enums)
                    .map { AccountEvent.error<RecoverPassword>(it) }
        } else {
            // The user string is not validated here, so execute("", 1234) still calls the
            // repository.
            repository.checkRecoveryPasswordCode(user, code)
                    .map { AccountEvent.data(it) }
                    .onErrorReturn { e ->
                        (e as? AccountThrowable)?.let { AccountEvent.error<RecoverPassword>(it.type, e) }
                                ?: AccountEvent.error(e)
                    }
                    .toObservable()
        }
    }
}
