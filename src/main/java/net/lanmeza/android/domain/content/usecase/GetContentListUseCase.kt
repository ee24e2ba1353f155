/*
 * Fetches the content items for an endpoint and its query options and wraps them as Event values:
 * a loading event, then data or an error.
 */
package net.lanmeza.android.domain.content.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.IContentRepository
import net.lanmeza.android.domain.content.model.ContentItem
import java.util.HashMap

class GetContentListUseCase(private val repository: IContentRepository) {

    fun execute(endpoint: String, queryOptions: HashMap<String, Any>): Observable<Event<BaseListModel<ContentItem>>> {
        // concat subscribes to the repository call only after the loading event has been emitted,
        // so loading always reaches subscribers first.
        return Observable.concat(
                Observable.just(Event.loading()),
                getContentList(endpoint, queryOptions))
    }

    private fun getContentList(endpoint: String, queryOptions: HashMap<String, Any>): Observable<Event<BaseListModel<ContentItem>>> {
        return repository.getContentList(endpoint, queryOptions)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
