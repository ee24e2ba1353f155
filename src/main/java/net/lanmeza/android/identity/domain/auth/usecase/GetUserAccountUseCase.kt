/*
 * Exposes the repository's current-user lookup as account events. Subscribers get a loading event,
 * then either a data event with the UserAccount or an error event built from the failure.
 */
package net.lanmeza.android.identity.domain.auth.usecase

import io.reactivex.Observable
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.model.UserAccount

class GetUserAccountUseCase(private val repository: ILoginRepository) {

    fun execute(): Observable<AccountEvent<UserAccount>> {
        return Observable.concat(Observable.just(AccountEvent.loading()),
                getUser())
    }

    /**
     * onErrorReturn keeps errors inside the stream, so only the data or error event follows
     * loading.
     */
    private fun getUser() = repository.getUser()
            .map<AccountEvent<UserAccount>> { AccountEvent.data(it) }
            .onErrorReturn { errorEvent(it) }
            .toObservable()

    private fun <T> errorEvent(throwable: Throwable): AccountEvent<T> {
        return (throwable as? AccountThrowable)?.let {
            AccountEvent.error<T>(it.type, it)
        } ?: AccountEvent.error<T>(throwable)
    }
}
