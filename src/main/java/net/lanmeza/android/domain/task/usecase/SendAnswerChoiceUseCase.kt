/*
 * Sends a chosen answer, with an image string, for a subtask of a task; subscribers get the
 * loading event, then the returned Answer wrapped as data, or the failure wrapped as an error.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.Answer

class SendAnswerChoiceUseCase(private var repository: ITaskRepository) {
    fun execute(taskId: Int, subtaskId: Int, answer: String, image: String): Observable<Event<Answer>> {
        // concat emits the loading item before any repository result.
        return Observable.concat(
                Observable.just(Event.loading()),
                sendAnswerChoice(taskId, subtaskId, answer, image)
        )
    }

    private fun sendAnswerChoice(taskId: Int, subtaskId: Int, answer: String, image: String): Observable<Event<Answer>> {
        return repository.sendAnswerChoice(taskId, subtaskId, answer, image)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
