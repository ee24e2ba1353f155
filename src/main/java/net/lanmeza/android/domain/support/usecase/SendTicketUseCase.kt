/*
 * Sends a support ticket as a stream of events: execute always emits a loading event first, then
 * the result of sendTicket. sendTicket checks the fields locally and emits one error event per
 * failed check. Only when every check passes does it call the repository, mapping the ticket to a
 * data event and a repository failure to an error event. Because failures arrive as events, a
 * subscriber sees them through onNext and not as a stream error.
 */
package net.lanmeza.android.domain.support.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.ISupportRepository
import net.lanmeza.android.domain.support.SupportError
import net.lanmeza.android.domain.support.model.Ticket

class SendTicketUseCase (private var repository: ISupportRepository) {

    /**
     * concat subscribes to the loading event before the ticket stream, so loading is always
     * emitted first. sendTicket is called here, so validation runs when execute is called and not
     * on subscription.
     */
    fun execute(categoryId : String, subject : String, comment : String, image : String, tagList: List<String> = listOf())
            : Observable<Event<Ticket>> {


        return Observable.concat(
                Observable.just(Event.loading<Ticket>()),
                sendTicket(categoryId, subject, comment, image, tagList)
        )
    }

    /**
     * Checks are independent, so one field can fail twice: a subject of three spaces is shorter
     * than 5 and blank, giving MIN_LENGTH_SUBJECT then EMPTY_SUBJECT.
     */
    private fun validateData(cid : String, subject : String, comment : String): List<SupportError> {
        val errorList = mutableListOf<SupportError>()
        if (subject.length < 5) {
            errorList.add(SupportError.MIN_LENGTH_SUBJECT)
        }

        if (comment.length < 5) {
            errorList.add(SupportError.MIN_LENGTH_COMMENT)
        }

        if (subject.isBlank()) {
            errorList.add(SupportError.EMPTY_SUBJECT)
        }
        if (comment.isBlank()) {
            errorList.add(SupportError.EMPTY_COMMENT)
        }

        // Only the category id is checked for blankness, with no minimum length.
        if (cid.isBlank()) {
            errorList.add(SupportError.INVALID_CATEGORY_ID)
        }

        return errorList
    }

    private fun sendTicket(cid : String, subject : String, comment : String, image : String, tagList: List<String>): Observable<Event<Ticket>> {

        val localValidation = validateData(cid, subject, comment)
        // An empty error list is the only path that reaches the repository.
        val returnObservable = if (localValidation.isNotEmpty()) {
            Observable.fromIterable(localValidation)
                    .map { Event.error<Ticket>(BaseThrowable(it)) }
        } else {
            // onErrorReturn turns a repository failure into an error event, so the stream
            // completes normally.
            repository.sendTicket(cid, subject, comment, image, tagList)
                    .map { Event.data(it)}
                    .onErrorReturn{
                        (it as? BaseThrowable)?.let {
                            Event.error<Ticket>(it)
                        } ?: Event.error<Ticket>(it)
                    }
                    .toObservable()

        }
        return returnObservable
    }
}
