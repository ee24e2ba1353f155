/*
 * Bookmarks a doubt by id and wraps the outcome in events: subscribers see a loading event first,
 * then the repository's doubt or an error.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.Doubt

class BookmarkUseCase(private val repository: IDoubtRepository) {

    fun execute(doubtId: Int): Observable<Event<Doubt>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            bookmark(doubtId)
        )
    }

    private fun bookmark(doubtId: Int): Observable<Event<Doubt>> {
        return repository.bookmark(doubtId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
