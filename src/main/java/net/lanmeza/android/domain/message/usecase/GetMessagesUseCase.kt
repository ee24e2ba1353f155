/*
 * Fetches one page of messages matching a query as an event stream, with a loading event first and
 * then one data or error event. Pages start at 1, so a page of 0 or less gets an INVALID_PAGE
 * error event without a repository call.
 */
package net.lanmeza.android.domain.message.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.message.IMessageRepository
import net.lanmeza.android.domain.message.MessageError
import net.lanmeza.android.domain.message.model.MessageList

class GetMessagesUseCase(
    val repository: IMessageRepository
) {
    
    fun execute(page: Int, query: String): Observable<Event<MessageList>> =
        Observable.concat(
            Observable.just(Event.loading()),
            getMessages(page, query)
        )
    
    private fun getMessages(page: Int, query: String): Observable<Event<MessageList>> {
        return if (page < 1) {
            Observable.just(
                Event.error(
                    BaseThrowable(MessageError.INVALID_PAGE)
                )
            )
        } else {
            // Failures turn into error events, so subscribers never receive onError from this
            // stream.
            repository.getMessageList(page, query)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
        }
    }
}
