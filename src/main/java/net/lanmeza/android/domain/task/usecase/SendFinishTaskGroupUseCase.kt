/*
 * Marks a task group finished, passing a captcha string along, and streams Event values: loading,
 * then the String the repository returns, or its failure as an error event.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository

class SendFinishTaskGroupUseCase(private var repository: ITaskRepository) {
    fun execute(taskGroupId: String, captcha: String): Observable<Event<String>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                sendFinishTask(taskGroupId, captcha)
        )
    }

    private fun sendFinishTask(taskGroupId: String, captcha: String): Observable<Event<String>> {
        // The captcha is passed through unchanged; this class does not check it.
        return repository.sendFinishTaskGroup(taskGroupId, captcha)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
