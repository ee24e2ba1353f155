/*
 * Removes the quick answers stored under a node id and streams the outcome as Event values:
 * loading first, then data or error.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository

class RemoveQuickAnswerUseCase(private var repository: ITaskRepository) {
    fun execute(nodeId: String): Observable<Event<Int>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            removeQuickAnswer(nodeId)
        )
    }

    private fun removeQuickAnswer(nodeId: String): Observable<Event<Int>> {
        // A failure reaches subscribers as a final error event rather than an onError signal.
        return repository.removeQuickAnswer(nodeId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
