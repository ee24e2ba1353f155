package net.lanmeza.android.domain.message.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.usecase.FilterUseCase

class GetMessageFilterUseCase : FilterUseCase() {
    
    /**
     * Emits a single data event with no loading step, since the filter list is built synchronously:
     * only the text search filter.
     */
    fun execute(): Observable<Event<List<Filter>>> = Observable.just(
        Event.data(
            prepareFilter(
                list = emptyList(),
                text = true
            )
        )
    )
}
