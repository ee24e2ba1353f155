/*
 * Logs a user in with a username and password, or by Google login. It emits a loading event and
 * then the outcome as account events. Empty fields are rejected locally as error events, and the
 * repository is never reached.
 */
package net.lanmeza.android.identity.domain.auth.usecase

import io.reactivex.Observable
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.error.LoginError
import net.lanmeza.android.identity.domain.auth.model.UserAccount

class LoginUseCase(private val repository: ILoginRepository) {

    fun execute(username: String, password: String, isGoogleLogin: Boolean): Observable<AccountEvent<UserAccount>> {
        return Observable.concat(
                Observable.just(AccountEvent.loading()),
                login(username, password, isGoogleLogin)
        )
    }

    /**
     * Collects every empty-field error in a fixed order, so one attempt can report both at once.
     */
    private fun validateData(username: String, password: String): List<Enum<*>> {
        val error = mutableListOf<Enum<*>>()
        if (username.isEmpty()) {
            error.add(LoginError.EMPTY_USERNAME)
        }
        if (password.isEmpty()) {
            error.add(LoginError.EMPTY_PASSWORD)
        }
        return error
    }


    private fun login(username: String, password: String, isGoogleLogin: Boolean) : Observable<AccountEvent<UserAccount>> {
        val validateResult = validateData(username, password)
        // Validation runs when execute builds the stream. With username "" and password "x", a
        // subscriber sees loading, then error(EMPTY_USERNAME), then completion. With both empty,
        // it sees two error events: username first, then password.
        return if (validateResult.isNotEmpty()) {
            Observable.fromIterable(validateResult).map { AccountEvent.error<UserAccount>(it) }
        } else {
            // The isGoogleLogin flag goes to the repository unchanged; the empty-field check
            // applies either way.
            repository.login(username = username, password = password, isGoogleLogin = isGoogleLogin)
                    .map<AccountEvent<UserAccount>> { AccountEvent.data(it) }
                    .onErrorReturn { errorEvent(it) }
                    .toObservable()
        }
    }
    private fun <T> errorEvent(throwable: Throwable): AccountEvent<T> {
        return (throwable as? AccountThrowable)?.let {
            AccountEvent.error<T>(it.type, it)
        } ?: AccountEvent.error<T>(throwable)
    }

}
