/*
 * Fetches a book summary by path. It emits a loading Event, then each repository value as a data
 * Event. Any failure becomes a single closing error Event.
 */
package net.lanmeza.android.domain.reader

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.reader.model.MobyBook

class GetSummaryUseCase(private val repository: IMobyRepository) {

    fun execute(path: String): Observable<Event<MobyBook>> {
        return Observable.concat(Observable.just(Event.loading()), getSummary(path))
    }

    private fun getSummary(path: String): Observable<Event<MobyBook>> {
        return repository.getSummary(path)
                .map {
                    Event.data(it)
                }
                .onErrorReturn { Event.error(it) }
    }
}
