/*
 * Turns a ticket list query into a stream of events: a loading event, then the repository's ticket
 * list as data, or its failure as an error event.
 */
package net.lanmeza.android.domain.support.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.support.ISupportRepository
import net.lanmeza.android.domain.support.model.Ticket
import java.util.HashMap

class GetTicketListUseCase(private val repository: ISupportRepository) {

    fun execute(queryOptions: HashMap<String, Any>): Observable<Event<List<Ticket>>> {
        // concat subscribes to the query only after the loading event, so loading always arrives
        // first.
        return Observable.concat(Observable.just(Event.loading()), getTicketList(queryOptions))
    }

    private fun getTicketList(queryOptions: HashMap<String, Any>): Observable<Event<List<Ticket>>> {
        return repository.getTicketList(queryOptions)
                .map { ticketList -> Event.data(ticketList) }
                .onErrorReturn { error -> Event.error<List<Ticket>>(error) }
                .toObservable()
    }
}
