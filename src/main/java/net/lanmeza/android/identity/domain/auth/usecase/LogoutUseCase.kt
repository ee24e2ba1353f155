/*
 * Logs out the session for a token. The stream emits a loading event, then data(true) once the
 * repository logout succeeds, or else an error event.
 */
package net.lanmeza.android.identity.domain.auth.usecase

import io.reactivex.Observable
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.error.LoginError

class LogoutUseCase(private val repository: ILoginRepository) {

    fun execute(token: String): Observable<AccountEvent<Boolean>> = Observable.concat(
            Observable.just(AccountEvent.loading()),
            logout(token)
    )

    private fun logout(token: String): Observable<AccountEvent<Boolean>> {
        // An empty token yields a single EMPTY_TOKEN error event, and the repository is not
        // called.
        return if (token.isEmpty()) {
            Observable.just(AccountEvent.error(LoginError.EMPTY_TOKEN))
        } else {
            // andThen emits data(true) only after logout finishes without error. onErrorReturn
            // maps a logout failure to an error event instead.
            repository.logout(token)
                    .andThen(Observable.just(AccountEvent.data(true)))
                    .onErrorReturn { errorEvent(it) }
        }
    }

    private fun <T> errorEvent(throwable: Throwable): AccountEvent<T> {
        return (throwable as? AccountThrowable)?.let {
            AccountEvent.error<T>(it.type, it)
        } ?: AccountEvent.error<T>(throwable)
    }
}
