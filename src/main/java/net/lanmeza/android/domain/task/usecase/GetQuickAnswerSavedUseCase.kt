/*
 * Loads the saved quick-answer task groups as an event stream: a loading event first, then either
 * the list or the repository's error, wrapped as an event.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.TaskGroup

class GetQuickAnswerSavedUseCase(private var repository: ITaskRepository) {
    fun execute(): Observable<Event<List<TaskGroup>>> {
        // The loading event is emitted before the repository request is subscribed.
        return Observable.concat(
            Observable.just(Event.loading()),
            getQuickAnswerSaved()
        )
    }

    private fun getQuickAnswerSaved(): Observable<Event<List<TaskGroup>>> {
        // onErrorReturn wraps a failure as an event, so this stream itself never ends with an
        // error.
        return repository.getQuickAnswerSaved()
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
