/*
 * Loads one message as an event stream. execute emits a loading event, then the single outcome
 * from getMessage. Ids below 1 get an INVALID_ID error event without a repository call.
 */
package net.lanmeza.android.domain.message.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.BaseThrowable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.message.IMessageRepository
import net.lanmeza.android.domain.message.MessageError
import net.lanmeza.android.domain.message.model.Message

class GetMessageUseCase(
    private val repository: IMessageRepository
) {
    
    fun execute(messageId: Int): Observable<Event<Message>> =
        Observable.concat(
            Observable.just(Event.loading()),
            getMessage(messageId)
        )
    
    private fun getMessage(messageId: Int): Observable<Event<Message>> {
        // For example, an id of 0 or -5 ends here, while an id of 1 goes to the repository.
        return if (messageId < 1) {
            Observable.just(
                Event.error(
                    BaseThrowable(MessageError.INVALID_ID)
                )
            )
        } else {
            // A failed lookup becomes an error event instead of a stream error, so the
            // concatenated stream completes normally.
            repository.getMessage(messageId)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
        }
    }
}
