/*
 * Loads a page of task groups that matches caller-supplied query options. It emits a loading
 * event, then one event carrying either the list model or the repository's error.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import java.util.HashMap

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.TaskGroup

class GetTaskGroupListUseCase(private val repository: ITaskRepository) {

    fun execute(queryOptions: HashMap<String, Any>): Observable<Event<BaseListModel<TaskGroup>>> {
        // The loading event is always emitted first, because concat subscribes to the repository
        // call only after it completes.
        return Observable.concat(
            Observable.just(Event.loading()),
            getTaskGroups(queryOptions)
        )
    }

    private fun getTaskGroups(queryOptions: HashMap<String, Any>): Observable<Event<BaseListModel<TaskGroup>>> {
        // queryOptions goes to the repository unchanged, and onErrorReturn keeps a failure from
        // ending the stream with an error.
        return repository
            .getTaskGroupList(queryOptions)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
