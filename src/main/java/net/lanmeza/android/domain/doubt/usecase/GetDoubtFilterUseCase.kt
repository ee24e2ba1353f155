/*
 * Loads the doubt filters from the repository and runs them through FilterUseCase's preparation
 * with text set to true. The three-argument override then appends one local filter keyed by UNREAD
 * and labelled with unreadLabel.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.usecase.FilterUseCase

class GetDoubtFilterUseCase(
    private val repository: IDoubtRepository, private val unreadLabel: String
) : FilterUseCase() {

    companion object {
        const val UNREAD = "unread"
    }

    fun execute(): Observable<Event<List<Filter>>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getFilters()
        )
    }

    private fun getFilters(): Observable<Event<List<Filter>>> {
        return repository.getDoubtFilter()
            .map { list -> Event.data(prepareFilter(list, true)) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

    override fun prepareFilter(list: List<Filter>, text: Boolean, check: Boolean): List<Filter> {
        // The cast requires the base implementation to return an ArrayList; for example, three
        // prepared filters become four, with unread last.
        val filters = super.prepareFilter(list, text, check) as ArrayList<Filter>
        filters.add(Filter(UNREAD, unreadLabel))
        return filters
    }
}
