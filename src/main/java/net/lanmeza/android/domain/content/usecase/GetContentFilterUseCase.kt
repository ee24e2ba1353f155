/*
 * Loads the filter options for an endpoint as a stream of Event values. The stream emits a loading
 * event first, then either the prepared filter list or an error event.
 */
package net.lanmeza.android.domain.content.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.IContentRepository
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.usecase.FilterUseCase

class GetContentFilterUseCase(private val repository: IContentRepository) : FilterUseCase() {

    fun execute(endpoint: String): Observable<Event<List<Filter>>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                getFilters(endpoint))
    }

    private fun getFilters(endpoint: String): Observable<Event<List<Filter>>> {
        // Both the successful list and any failure map to an Event. The stream therefore ends with
        // one data or error event and never signals onError to subscribers.
        return repository.getContentFilter(endpoint)
                .map { Event.data(prepareFilter(it, true)) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }

    // The prepared list is expected to be an ArrayList
    override fun prepareFilter(list: List<Filter>, text: Boolean, check: Boolean): List<Filter> {
        return super.prepareFilter(list, text, check) as ArrayList<Filter>
    }
}
