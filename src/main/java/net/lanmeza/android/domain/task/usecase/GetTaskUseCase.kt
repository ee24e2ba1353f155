/*
 * Fetches one task by id as a stream of Event values, emitting the loading event before the
 * wrapped task or failure.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.Task

class GetTaskUseCase(
        private val repository: ITaskRepository
) {
    fun execute(taskId: Int): Observable<Event<Task>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                getTask(taskId)
        )
    }

    private fun getTask(taskId: Int): Observable<Event<Task>> {
        // Errors become an Event.error item, so the stream completes normally instead of ending
        // with an onError signal.
        return repository.getTask(taskId)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
