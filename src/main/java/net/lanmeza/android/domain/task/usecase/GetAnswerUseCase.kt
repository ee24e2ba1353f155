/*
 * Loads the answer for one subtask as a stream of events: a loading event first, then either the
 * answer or the repository's error, wrapped as an event.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.AnswerInfo

class GetAnswerUseCase(private var repository: ITaskRepository) {

    fun execute(subtaskId: Int): Observable<Event<AnswerInfo>> {
        // The repository is subscribed to only after the loading event, so subscribers always see
        // loading before the result.
        return Observable.concat(
            Observable.just(Event.loading()),
            getAnswer(subtaskId)
        )
    }

    private fun getAnswer(subtaskId: Int): Observable<Event<AnswerInfo>> {
        // A repository failure becomes an error event rather than a terminal error, so subscribers
        // handle both outcomes through onNext.
        return repository.getAnswer(subtaskId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
