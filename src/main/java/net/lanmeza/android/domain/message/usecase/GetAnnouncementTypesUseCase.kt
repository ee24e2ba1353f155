/*
 * Turns the repository's announcement-type lookup into an event stream: a loading event comes
 * first, then one data event with the list, or an error event in place of a failure.
 */
package net.lanmeza.android.domain.message.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.message.IMessageRepository
import net.lanmeza.android.domain.message.model.AnnouncementType

class GetAnnouncementTypesUseCase(val repository: IMessageRepository) {
    fun execute(): Observable<Event<List<AnnouncementType>>> = Observable.concat(
        Observable.just(Event.loading()),
        repository.getAnnouncementTypeList()
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    )
}
