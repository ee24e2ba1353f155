/*
 * Loads one quick-answer task group by node id as an event stream: a loading event, then either
 * the group or the repository's error, wrapped as an event.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.TaskGroup

class GetQuickAnswerUseCase(private val repository: ITaskRepository) {

    fun execute(nodeId: String): Observable<Event<TaskGroup>> {
        // concat waits for the loading event to complete before it subscribes to the repository
        // lookup.
        return Observable.concat(
            Observable.just(Event.loading()),
            getQuickAnswer(nodeId)
        )
    }

    private fun getQuickAnswer(nodeId: String): Observable<Event<TaskGroup>> {
        // nodeId is passed through unchanged, and any repository failure is returned as an error
        // event.
        return repository
            .getQuickAnswer(nodeId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
