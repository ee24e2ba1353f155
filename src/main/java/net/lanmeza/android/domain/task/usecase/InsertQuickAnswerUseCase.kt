/*
 * Submits a list of tasks as quick answers under a node id, emitting the loading event and then
 * the repository's Int result or failure wrapped as an Event.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.Task

class InsertQuickAnswerUseCase(private var repository: ITaskRepository) {
    fun execute(nodeId: String, tasks: ArrayList<Task>): Observable<Event<Int>> {

        return Observable.concat(
            Observable.just(Event.loading()),
            insertQuickAnswer(nodeId, tasks)
        )

    }

    private fun insertQuickAnswer(nodeId: String, tasks: ArrayList<Task>): Observable<Event<Int>> {
        // toObservable converts the repository result so its type matches the Observable.just
        // branch passed to concat.
        return repository.insertQuickAnswer(nodeId, tasks)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
