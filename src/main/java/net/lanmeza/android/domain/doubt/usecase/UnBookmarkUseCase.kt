/*
 * Removes the bookmark on a doubt through the repository and reports it as events: loading, then
 * the Doubt returned or an error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.Doubt

class UnBookmarkUseCase(private val repository: IDoubtRepository) {

    fun execute(doubtId: Int): Observable<Event<Doubt>> =
            Observable.concat(
                    Observable.just(Event.loading()),
                    unBookmark(doubtId)
            )

    /**
     * onErrorReturn turns a failure into an event, so this stream never ends in an error signal.
     */
    private fun unBookmark(doubtId: Int): Observable<Event<Doubt>> =
            repository.unBookmark(doubtId)
                    .map { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
                    .toObservable()
}
