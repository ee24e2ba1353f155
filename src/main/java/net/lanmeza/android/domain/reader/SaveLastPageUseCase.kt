/*
 * Saves the last read page. It emits a loading Event first and subscribes to the save only after
 * that. Each Boolean the repository returns is passed on as data, and a failure becomes one error
 * Event.
 */
package net.lanmeza.android.domain.reader

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.reader.model.MobyLastPage

class SaveLastPageUseCase(private val repository: IMobyRepository) {

    fun execute(lastPage: MobyLastPage): Observable<Event<Boolean>> {
        return Observable.concat(Observable.just(Event.loading()), saveLastPages(lastPage))
    }

    private fun saveLastPages(lastPage: MobyLastPage): Observable<Event<Boolean>> {
        return repository.saveLastPage(lastPage)
                .map {
                    // The repository's Boolean is passed through unchanged, so false still arrives
                    // as a data Event, not as an error.
                    Event.data(it)
                }
                .onErrorReturn { Event.error(it) }
    }
}
