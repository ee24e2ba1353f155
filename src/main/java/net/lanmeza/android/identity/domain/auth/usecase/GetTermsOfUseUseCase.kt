/*
 * Wraps the repository's terms-of-use fetch in account events: a loading event, then a data event
 * carrying a Person or an error event.
 */
package net.lanmeza.android.identity.domain.auth.usecase

import io.reactivex.Observable
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.model.Person

class GetTermsOfUseUseCase(private val repository: ILoginRepository) {

    fun execute(): Observable<AccountEvent<Person>> {
        return Observable.concat(Observable.just(AccountEvent.loading()),
                getTermsOfUse())
    }

    /**
     * Repository failures become error events through errorEvent, so the combined stream ends
     * normally.
     */
    private fun getTermsOfUse() = repository.fetchTermsOfUse()
            .map<AccountEvent<Person>> { AccountEvent.data(it) }
            .onErrorReturn { errorEvent(it) }
            .toObservable()

    /**
     * Keeps the type of an AccountThrowable; other throwables use the untyped error overload.
     */
    private fun <T> errorEvent(throwable: Throwable): AccountEvent<T> {
        return (throwable as? AccountThrowable)?.let {
            AccountEvent.error<T>(it.type, it)
        } ?: AccountEvent.error<T>(throwable)
    }
}
