/*
 * Loads one content list by its id and exposes it as an event stream: a loading event, then either
 * a data event with the list or an error event built from the repository failure.
 */
package net.lanmeza.android.domain.myactivities.usecase.contentlist

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentsRepository
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo

class GetContentListUseCase(
    private val repository: IMyActivitiesContentsRepository
){

    fun execute(listId: String) : Observable<Event<ContentListInfo>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getContentList(listId)
        )
    }

    private fun getContentList(listId: String) : Observable<Event<ContentListInfo>> {

        // onErrorReturn keeps a repository failure from ending the stream with an error.
        return repository.getContentListById(listId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()

    }
}
