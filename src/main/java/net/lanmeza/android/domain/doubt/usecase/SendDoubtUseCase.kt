/*
 * Sends a new doubt for anchorId with text and image. It emits loading, then the Doubt the
 * repository returns or an error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.Doubt

class SendDoubtUseCase(private var repository: IDoubtRepository) {

    fun execute(anchorId: Int, doubtText: String, image: String): Observable<Event<Doubt>> =
            Observable.concat(
                    Observable.just(Event.loading()), sendDoubt(anchorId, doubtText, image)
            )

    /**
     * Errors are mapped to Event.error, so subscribers see one final event and then normal
     * completion.
     */
    private fun sendDoubt(anchorId: Int, doubtText: String, image: String):
            Observable<Event<Doubt>> =
            repository.sendDoubt(anchorId, doubtText, image)
                    .map { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
                    .toObservable()
}
