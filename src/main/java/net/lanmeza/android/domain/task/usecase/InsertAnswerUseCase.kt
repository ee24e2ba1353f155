/*
 * Stores an answer for a subtask and reports progress as Event values: loading first, then the
 * repository's Int result as data, or its failure as an error event.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository

class InsertAnswerUseCase(private var repository: ITaskRepository) {
    fun execute(taskId: Int, subtaskId: Int, answerText: String, type: String): Observable<Event<Int>> {

        // concat subscribes to the repository stream only after the loading item completes, which
        // fixes the order subscribers see.
        return Observable.concat(
                Observable.just(Event.loading()),
                insertAnswer(taskId, subtaskId, answerText, type)
        )

    }

    private fun insertAnswer(taskId: Int, subtaskId: Int, answerText: String, type: String): Observable<Event<Int>> {
        return repository.insertAnswer(taskId, subtaskId, answerText, type)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
