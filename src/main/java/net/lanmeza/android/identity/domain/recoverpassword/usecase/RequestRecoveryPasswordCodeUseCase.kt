/*
 * Requests a password recovery code for a user. The stream emits a loading event, then either an
 * EMPTY_VALUE error event when the user is empty or one event carrying the repository's
 * RecoverPassword result. Throwables from the Single become error events, so subscribers see
 * completion rather than onError.
 */
package net.lanmeza.android.identity.domain.recoverpassword.usecase

import io.reactivex.Observable

import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.recoverpassword.IRecoverPasswordRepository
import net.lanmeza.android.identity.domain.recoverpassword.RecoverPassordError
import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword

class RequestRecoveryPasswordCodeUseCase(
        private val repository: IRecoverPasswordRepository
) {

    fun execute(user: String): Observable<AccountEvent<RecoverPassword>> {
        return Observable.concat(
                Observable.just(AccountEvent.loading<RecoverPassword>()),
                requestRecoveryPasswordCode(user)
        )
    }

    private fun validateData(user: String): List<Enum<*>> {
        val enums = mutableListOf<Enum<*>>()
        // Only emptiness is checked, so a blank string such as " " passes and goes to the
        // repository.
        if (user.isEmpty()) enums.add(RecoverPassordError.EMPTY_VALUE)
        return enums
    }

    private fun requestRecoveryPasswordCode(user: String): Observable<AccountEvent<RecoverPassword>> {
        val enums = validateData(user)
        return if (enums.isNotEmpty()) {
            Observable.fromIterable(enums)
                    .map { AccountEvent.error<RecoverPassword>(it) }
        } else {
            repository.requestRecoveryPasswordCode(user)
                    .map { AccountEvent.data(it) }
                    .onErrorReturn { e ->
                        (e as? AccountThrowable)?.let { AccountEvent.error<RecoverPassword>(it.type, e) }
                                ?: AccountEvent.error(e)
                    }
                    .toObservable()
        }
    }
}
