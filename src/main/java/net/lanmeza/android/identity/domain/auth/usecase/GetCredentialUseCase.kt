/*
 * Turns the repository's credential lookup into a stream of account events. It emits a loading
 * event first, then a data event with the credential or an error event. Failures arrive as values,
 * not as stream errors.
 */
package net.lanmeza.android.identity.domain.auth.usecase

import io.reactivex.Observable
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.model.UserCredential

class GetCredentialUseCase(private val repository: ILoginRepository) {

    fun execute(): Observable<AccountEvent<UserCredential>>  {
        // concat subscribes to the lookup only after the loading event has been emitted, so
        // loading always comes first.
        return Observable.concat(Observable.just(AccountEvent.loading()),
                getCredential())
    }

    private fun getCredential() = repository.getUserCredential()
            .map<AccountEvent<UserCredential>> { AccountEvent.data(it) }
            .onErrorReturn { errorEvent(it) }
            .toObservable()

    /**
     * An AccountThrowable passes its own type into the error event; any other throwable goes
     * through the one-argument error overload.
     */
    private fun <T> errorEvent(throwable: Throwable): AccountEvent<T> {
        return (throwable as? AccountThrowable)?.let {
            AccountEvent.error<T>(it.type, it)
        } ?: AccountEvent.error<T>(throwable)
    }
}
