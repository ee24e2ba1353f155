/*
 * Checks a token against the repository and emits account events. A loading event comes first,
 * then the UserAccount as data, or an error event. An empty token is rejected locally before any
 * repository call.
 */
package net.lanmeza.android.identity.domain.auth.usecase

import io.reactivex.Observable
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.error.LoginError
import net.lanmeza.android.identity.domain.auth.model.UserAccount

class ValidateTokenUseCase(private val repository: ILoginRepository) {

    fun execute(token: String): Observable<AccountEvent<UserAccount>> = Observable.concat(
            Observable.just(AccountEvent.loading()),
            validateData(token)
    )

    /**
     * Despite its name, this builds the whole result stream. The empty check is its only local
     * validation.
     */
    private fun validateData(token: String): Observable<AccountEvent<UserAccount>> {
        return if (token.isEmpty()) {
            Observable.just(AccountEvent.error(LoginError.EMPTY_TOKEN))
        } else {
            // A rejected token becomes an error event here, so the observable completes rather
            // than signalling onError.
            repository.validateToken(token)
                    .map<AccountEvent<UserAccount>> { AccountEvent.data(it) }
                    .onErrorReturn { errorEvent(it) }
                    .toObservable()
        }
    }

    /**
     * When the throwable is an AccountThrowable, its type goes into the event; otherwise the plain
     * error overload is used.
     */
    private fun <T> errorEvent(throwable: Throwable): AccountEvent<T> {
        return (throwable as? AccountThrowable)?.let {
            AccountEvent.error<T>(it.type, it)
        } ?: AccountEvent.error<T>(throwable)
    }
}
