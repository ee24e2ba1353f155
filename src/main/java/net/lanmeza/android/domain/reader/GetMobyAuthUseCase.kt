/*
 * Fetches auth info. It emits a loading Event first, then wraps each repository value as a data
 * Event. A failure is turned into a final error Event.
 */
package net.lanmeza.android.domain.reader

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.reader.model.MobyAuthInfo

class GetMobyAuthUseCase(private val repository: IMobyRepository) {

    fun execute(): Observable<Event<MobyAuthInfo>> {
        return Observable.concat(Observable.just(Event.loading()), getAuth())
    }

    private fun getAuth(): Observable<Event<MobyAuthInfo>> {
        return repository.getMobyAuth()
                .map {
                    Event.data(it)
                }
                .onErrorReturn { Event.error(it) }
    }
}
