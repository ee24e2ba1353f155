/*
 * Loads the help-option file list for a task and subtask pair as an event stream: a loading event,
 * then one event with either the paged list model or the repository's error.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.task.ITaskRepository

class GetHelpOptionsUseCase(
    private val repository: ITaskRepository
) {

    fun execute(taskId: Int, subtaskId: Int): Observable<Event<BaseListModel<FileItem>>> {
        // concat keeps the order fixed: the loading event is emitted and completes before the
        // repository request is subscribed.
        return Observable.concat(Observable.just(Event.loading()), getHelpOptions(taskId, subtaskId))
    }

    private fun getHelpOptions(taskId: Int, subtaskId: Int): Observable<Event<BaseListModel<FileItem>>> {
        // Both ids go to the repository unchanged, and a failure is wrapped by onErrorReturn
        // instead of ending the stream with an error.
        return repository
            .getHelpOptions(taskId, subtaskId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }


}
