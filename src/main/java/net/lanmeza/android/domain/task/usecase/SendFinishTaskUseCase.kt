/*
 * Reports a single task as finished and streams Event values: the loading event, then the
 * repository's String reply as data, or its failure as an error event.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository

class SendFinishTaskUseCase(private var repository: ITaskRepository) {
    fun execute(taskId: Int): Observable<Event<String>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                sendFinishTask(taskId)
        )
    }

    private fun sendFinishTask(taskId: Int): Observable<Event<String>> {
        // map wraps each result before onErrorReturn, so a failure thrown inside map also becomes
        // an error event.
        return repository.sendFinishTask(taskId)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
