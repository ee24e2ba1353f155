/*
 * Loads the answer list from the repository as a stream of events: first a loading event, then one
 * event that holds either the list or the error the repository reported.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.AnswerInfo

class GetAnswerListUseCase(
    private var repository: ITaskRepository
) {
    fun execute(): Observable<Event<List<AnswerInfo>>> {
        // concat subscribes to the repository call only after the loading event has been emitted,
        // so the loading event always arrives first.
        return Observable.concat(
            Observable.just(Event.loading()),
            getAnswerList()
        )
    }

    private fun getAnswerList(): Observable<Event<List<AnswerInfo>>> {
        // onErrorReturn turns a failure into an error event, so the stream completes normally and
        // never ends with an error.
        return repository.getAnswerList()
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
