/*
 * Counts the given contents for which isPendent() is true and emits that count as one data event,
 * with no loading event before it.
 */
package net.lanmeza.android.domain.myactivities.usecase.content

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo

class GetNumberOfPendentContentsUseCase() {

    fun execute(contents: List<ContentInfo>): Observable<Event<Int>> {
        return getNumberOfPendentContents(contents)
    }

    /**
     * count yields a Long, which is narrowed to Int; an empty list gives a data event of 0.
     */
    private fun getNumberOfPendentContents(contents: List<ContentInfo>): Observable<Event<Int>> =
        Observable.fromIterable(contents)
            .filter { it.isPendent() }
            .count()
            .map { Event.data(it.toInt()) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
}
