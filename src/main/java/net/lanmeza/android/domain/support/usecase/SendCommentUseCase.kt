/*
 * Sends a comment on a ticket as a stream of events: a loading event first, then either one error
 * event for each failed local check, or the saved comment as data, with a repository failure
 * turned into an error event.
 */
package net.lanmeza.android.domain.support.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.ISupportRepository
import net.lanmeza.android.domain.support.SupportError
import net.lanmeza.android.domain.support.model.Comment

class SendCommentUseCase(private var repository: ISupportRepository) {

    fun execute(ticketId: Long, comment: String, image: String): Observable<Event<Comment>> {
        return Observable.concat(Observable.just(Event.loading()), sendComment(ticketId, comment, image))
    }

    private fun validateData(ticketId: Long, comment: String): MutableList<SupportError> {
        val errors = mutableListOf<SupportError>()
        if (ticketId == 0L) errors.add(SupportError.INVALID_ID)
        // The checks are independent, so a blank comment shorter than five characters, such as
        // three spaces, yields both MIN_LENGTH_COMMENT and EMPTY_COMMENT.
        if (comment.length < 5) errors.add(SupportError.MIN_LENGTH_COMMENT)
        if (comment.isBlank()) errors.add(SupportError.EMPTY_COMMENT)
        return errors
    }

    private fun sendComment(ticketId: Long, comment: String, image: String): Observable<Event<Comment>> {
        val errors = validateData(ticketId, comment)
        return if (errors.isNotEmpty()) {
            // The repository is not called when validation fails.
            Observable.fromIterable(errors)
                    .map { error -> Event.error<Comment>(BaseThrowable(error)) }
        } else {
            repository.sendComment(ticketId, comment, image)
                    .map { comment -> Event.data(comment) }
                    .onErrorReturn { error -> Event.error<Comment>(error) }
                    .toObservable()
        }
    }
}
