/*
 * Loads the last read page for an id. concat first emits a loading Event and only then subscribes
 * to the repository, wrapping each value as data. A failure ends the stream with one error Event
 * instead of onError.
 */
package net.lanmeza.android.domain.reader

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.reader.model.MobyLastPage

class GetLastPageUseCase(private val repository: IMobyRepository) {

    fun execute(id: String): Observable<Event<MobyLastPage>> {
        return Observable.concat(Observable.just(Event.loading()), getLastPage(id))
    }

    private fun getLastPage(id: String): Observable<Event<MobyLastPage>> {
        return repository.getLastPage(id)
                .map {
                    Event.data(it)
                }
                .onErrorReturn { Event.error(it) }
    }
}
