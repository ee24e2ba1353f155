/*
 * Turns a repository insert into a stream of events: loading first, then the returned Int or the
 * caught error.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository

class InsertDataUseCase(private var repository: IDoubtRepository) {

    /**
     * All four arguments go to the repository as given, with no checks here.
     */
    fun execute(anchorId: Int, text: String, image: String, type: Int): Observable<Event<Int>> =
            Observable.concat(
                    Observable.just(Event.loading()), insertData(anchorId, text, image, type)
            )

    /**
     * onErrorReturn ends the stream normally with an error event instead of failing.
     */
    private fun insertData(anchorId: Int, text: String, image: String, type: Int):
            Observable<Event<Int>> =
            repository.insertData(anchorId, text, image, type)
                    .map { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
                    .toObservable()
}
