/*
 * Fetches one ticket by id as a stream of events: a loading event, then the ticket as data or the
 * failure as an error event.
 */
package net.lanmeza.android.domain.support.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.ISupportRepository
import net.lanmeza.android.domain.support.model.Ticket

class GetTicketDetailUseCase(private var repository: ISupportRepository) {

    fun execute(ticketId: Long): Observable<Event<Ticket>> {
        return Observable.concat(Observable.just(Event.loading()), getTicket(ticketId))
    }

    private fun getTicket(ticketId: Long): Observable<Event<Ticket>> {
        // onErrorReturn turns a failed fetch into an error event, so the stream does not end with
        // an error.
        return repository.getTicketDetail(ticketId)
                .map { articlesList -> Event.data(articlesList) }
                .onErrorReturn { error -> Event.error<Ticket>(error) }
                .toObservable()
    }
}
