/*
 * Removes the answer of one subtask and reports through Event values: loading, then the Int result
 * from the repository, or its error.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository

class RemoveAnswerUseCase(private var repository: ITaskRepository) {
    fun execute(subtaskId: Int): Observable<Event<Int>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                removeAnswer(subtaskId)
        )
    }

    private fun removeAnswer(subtaskId: Int): Observable<Event<Int>> {
        // The repository method is called when execute builds the chain, before anyone subscribes.
        return repository.removeAnswer(subtaskId)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }

}
