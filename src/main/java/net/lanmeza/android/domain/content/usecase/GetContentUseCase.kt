/*
 * Fetches one content item for an endpoint. It emits a loading Event, followed by exactly one data
 * or error Event.
 */
package net.lanmeza.android.domain.content.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.IContentRepository
import net.lanmeza.android.domain.content.model.ContentItem

class GetContentUseCase(private val repository: IContentRepository) {

    fun execute(endpoint: String): Observable<Event<ContentItem>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                getContent(endpoint))
    }

    private fun getContent(endpoint: String): Observable<Event<ContentItem>> {
        // The Single is converted to an Observable so that it can be concatenated after the
        // loading event.
        return repository.getContent(endpoint)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
