/*
 * Loads the doubt info for one anchor id, emitting a loading event and then a data or error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.DoubtInfo

class GetDataUseCase(private var repository: IDoubtRepository) {

    fun execute(anchorId: Int): Observable<Event<DoubtInfo>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getData(anchorId)
        )
    }

    /**
     * Repository errors are caught here and turned into an error event instead of terminating the
     * stream.
     */
    private fun getData(anchorId: Int): Observable<Event<DoubtInfo>> {
        return repository.getData(anchorId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
