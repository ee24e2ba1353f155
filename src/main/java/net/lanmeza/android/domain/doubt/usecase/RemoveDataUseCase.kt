/*
 * Removes the item with anchorId through the repository and reports the result as events: loading,
 * then the returned Int or an error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository

class RemoveDataUseCase(private var repository: IDoubtRepository) {

    fun execute(anchorId: Int): Observable<Event<Int>> =
            Observable.concat(Observable.just(Event.loading()), removeData(anchorId))

    /**
     * Failures become an error event, so the stream completes without an error signal.
     */
    private fun removeData(anchorId: Int): Observable<Event<Int>> =
            repository.removeData(anchorId)
                    .map { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
                    .toObservable()
}
