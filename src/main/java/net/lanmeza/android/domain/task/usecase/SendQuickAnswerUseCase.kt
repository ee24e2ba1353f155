/*
 * Turns a repository send of a quick answer into an event stream: concat makes a loading event
 * always come first, then either the returned task group as data or the failure as an error event.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.TaskGroup

class SendQuickAnswerUseCase(private var repository: ITaskRepository) {

    fun execute(
        nodeId: String,
        taskGroup: TaskGroup
    ): Observable<Event<TaskGroup>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            sendQuickAnswer(nodeId, taskGroup)
        )
    }

    private fun sendQuickAnswer(nodeId: String, taskGroup: TaskGroup): Observable<Event<TaskGroup>> {
        return repository.sendQuickAnswer(nodeId, taskGroup)
            .doOnSuccess { repository.removeQuickAnswer(nodeId) }
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
