/*
 * Turns a code and user token into a stream of AccountEvent<Boolean>: a loading event, then either
 * an error event for each empty input or the repository's outcome. Failures reach subscribers as
 * error events, not as Rx errors.
 */
package net.lanmeza.android.identity.domain.profile.usecase

import io.reactivex.Observable

import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.error.LoginError
import net.lanmeza.android.identity.domain.profile.IProfileRepository
import net.lanmeza.android.identity.domain.profile.ProfileError

class ProcessCodeUseCase(private val repository: IProfileRepository) {

    /**
     * Validation and the repository call happen when execute runs, not when the stream is
     * subscribed.
     */
    fun execute(code: String, userToken: String): Observable<AccountEvent<Boolean>> {
        return Observable.concat(
                Observable.just(AccountEvent.loading<Boolean>()),
                processCode(code, userToken)
        )
    }

    /**
     * If both inputs are empty, both entries are added, so the caller sees two error events in
     * this order.
     */
    private fun validateData(code: String, token: String): List<Enum<*>> {
        val enums = mutableListOf<Enum<*>>()
        if (code.isEmpty()) enums.add(ProfileError.EMPTY_CODE)
        if (token.isEmpty()) enums.add(LoginError.EMPTY_TOKEN)
        return enums
    }

    private fun processCode(code: String, token: String): Observable<AccountEvent<Boolean>> {
        val enums = validateData(code, token)
        return if (enums.isNotEmpty()) {
            Observable.fromIterable(enums)
                    .map { AccountEvent.error<Boolean>(it) }
        } else {
            // Success emits data(true) once the Completable finishes. An AccountThrowable keeps
            // its type, and any other throwable is wrapped as is.
            repository.processCode(code, token)
                    .andThen(Observable.just(AccountEvent.data(true)))
                    .onErrorReturn { e ->
                        (e as? AccountThrowable)?.let { AccountEvent.error<Boolean>(it.type, e) }
                                ?: AccountEvent.error(e)
                    }
        }
    }
}
