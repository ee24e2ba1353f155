/*
 * Fetches the content types from the repository as a stream of Event values, with loading emitted
 * before the result or error.
 */
package net.lanmeza.android.domain.content.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.IContentRepository
import net.lanmeza.android.domain.content.model.ContentType

class GetContentTypeListUseCase(private val repository: IContentRepository) {

    fun execute(): Observable<Event<BaseListModel<ContentType>>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                getContentTypes())
    }

    private fun getContentTypes(): Observable<Event<BaseListModel<ContentType>>> {
        // onErrorReturn turns a failed request into an error Event, so the Observable completes
        // normally rather than ending with onError.
        return repository.getContentTypeList()
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
