/*
 * Fetches a login URL for a chosen provider and reports it as account events: first loading, then
 * a data event with the URL string or an error event. The provider enum is handed unchanged to the
 * repository.
 */
package net.lanmeza.android.identity.domain.auth.usecase

import io.reactivex.Observable
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable

class GetLoginUrlUseCase(private val repository: ILoginRepository) {

    /**
     * Each provider carries a string form in type; SIGN_UP ("signUp") is the only provider.
     */
    enum class Provider(val type: String) {
        SIGN_UP(type = "signUp")
    }

    fun execute(provider: Provider): Observable<AccountEvent<String>> {
        return Observable.concat(
                Observable.just(AccountEvent.loading()),
                fetchLoginUrl(provider)
        )
    }

    private fun fetchLoginUrl(provider: Provider) : Observable<AccountEvent<String>> {
        // onErrorReturn turns a failed fetch into an error event, so the observable completes
        // normally instead of erroring.
        return repository.fetchLoginUrl(provider)
                .map<AccountEvent<String>> { AccountEvent.data(it) }
                .onErrorReturn { errorEvent(it) }
                .toObservable()
    }

    private fun <T> errorEvent(throwable: Throwable): AccountEvent<T> {
        return (throwable as? AccountThrowable)?.let {
            AccountEvent.error<T>(it.type, it)
        } ?: AccountEvent.error<T>(throwable)
    }
}
