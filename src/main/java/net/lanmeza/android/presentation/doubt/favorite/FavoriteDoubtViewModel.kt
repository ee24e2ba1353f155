/*
 * Drives a paged list of favorite doubts with filters and bookmark toggling, publishing results
 * through LiveData. getFavoriteDoubtList sends queryOptions to the list use case; upDateFilter
 * fills the filter entries and getFavoriteDoubtList adds the page number. Each resulting event
 * goes to setData for a first page or to updateData for an appended page. Those two paths and
 * loadMore share the paging counters, and more pages are requested only while fewer items are held
 * than the server's total. Filter loading and bookmark calls run on their own and publish to
 * _filter and bookmarkDoubt.
 */
package net.lanmeza.android.presentation.doubt.favorite

import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtList
import net.lanmeza.android.domain.doubt.usecase.BookmarkUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtFilterUseCase
import net.lanmeza.android.domain.doubt.usecase.GetFavoriteDoubtListUseCase
import net.lanmeza.android.domain.doubt.usecase.UnBookmarkUseCase
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.filter.BaseFilterViewModel

class FavoriteDoubtViewModel(
    scheduler: ISchedulerProvider,
    private val getFavoriteDoubtListUseCase: GetFavoriteDoubtListUseCase,
    private val getDoubtFilterUseCase: GetDoubtFilterUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val unBookmarkUseCase: UnBookmarkUseCase
) : BaseFilterViewModel(scheduler) {

    //region Paging
    private var currentItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var currentPage: Int = 1
    /**
     * Holds the filter parameters set by upDateFilter plus the "page" key, and the whole map is
     * sent with every list request.
     */
    private var queryOptions = HashMap<String, Any>()
    /**
     * Set by the caller of getFavoriteDoubtList and cleared in updateData. updateData runs from a
     * subscriber with no observeOn, so it can run off the main thread.
     */
    @Volatile
    private var loadingMore = false
    //endregion

    val hasNextPage = MutableLiveData<Boolean>().apply { value = true }
    val error = MutableLiveData<Event.Error>().apply { value = null }
    val doubtList = MutableLiveData<Event<List<Doubt>>>().apply { value = Event.idle() }
    val bookmarkDoubt = MutableLiveData<Event<Doubt>>().apply { value = Event.idle() }

    fun getFavoriteDoubtList(updateItems: Boolean = false) {
        // Page 1 starts a fresh list; a load-more asks for the page after currentPage, which only
        // advances once that page's data arrives, so a further load-more is skipped while one is
        // still pending.
        if (updateItems) {
            if (loadingMore) return
            loadingMore = true
        }
        queryOptions["page"] = if (updateItems) 1+currentPage else 1
        getFavoriteDoubtListUseCase.execute(queryOptions).subscribeOn(scheduler.backgroundThread())
            .subscribe { event: Event<DoubtList> ->
                if (updateItems) updateData(event) else setData(event)
            }.addTo(disposables)
    }

    /**
     * Replaces the list with a first page and resets currentPage to 1 and the item count to this
     * page's size, so the next load-more asks for page 2. A null items list counts as zero items
     * and is posted as an empty list.
     */
    internal fun setData(item: Event<DoubtList>) {
        when (item) {
            is Event.Data -> {
                currentPage = 1
                totalItemCount = item.data.total
                currentItemCount = item.data.items?.size ?: 0
                // Example: a total of 25 with 10 items posts true, and a total of 10 with 10 items
                // posts false.
                hasNextPage.postValue(currentItemCount < totalItemCount)
                doubtList.postValue(Event.data(item.data.items ?: emptyList()))
            }
            is Event.Loading -> doubtList.postValue(item)
            is Event.Error -> doubtList.postValue(item)
        }
    }

    /**
     * Appends a load-more page. Loading events match no branch here, so the visible list stays
     * unchanged while a further page is fetched.
     */
    internal fun updateData(item: Event<DoubtList>) {
        when (item) {
            is Event.Data -> {
                loadingMore = false
                currentPage++
                totalItemCount = item.data.total
                // Example: 10 items held, a page of 10 arrives and the total is 25, so 20 < 25
                // keeps hasNextPage true. A final page of 5 brings the count to 25 and posts
                // false.
                this.currentItemCount += item.data.items?.size ?: 0
                this.hasNextPage.postValue(currentItemCount < totalItemCount)
                // If doubtList last held a Loading or Error event, this falls back to an empty
                // list, so the new page replaces the list instead of extending it.
                val existingItems = (doubtList.value as? Event.Data<List<Doubt>>)?.data ?: emptyList()
                val newItems = item.data.items ?: emptyList()

                val mergedList = item.data.copy()
                mergedList.items = existingItems + newItems
                Event.data(mergedList)

                doubtList.postValue(
                    Event.data(
                        existingItems + newItems
                    )
                )
            }
            is Event.Error -> {
                loadingMore = false
                this.error.postValue(item)
            }
        }
    }

    //region filter
    override fun upDateFilter(list: List<Filter>) {
        Single.just(list)
            .subscribeOn(scheduler.backgroundThread())
            .map { filterList ->
                if (queryOptions.size > 0) queryOptions.clear()
                list.forEach { filter: Filter ->
                    if (filter.selectedOption != null && filter.selectedOption!!.id.isNotEmpty()) {
                        queryOptions[filter.paramName] = filter.selectedOption!!.id
                    }
                }
                filterList
            }
            .observeOn(scheduler.mainThread())
            .subscribe({
                // The base handling runs on the main thread only after queryOptions has been
                // rebuilt.
                super.upDateFilter(list)
            }, {
                // Any failure while rebuilding is posted as an error event on the filter LiveData.
                _filter.value = Event.error(it)
            }).addTo(disposables)
    }

    override fun getFilters() {
        getDoubtFilterUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                _filter.value = event
            }.addTo(disposables)
    }
    //endregion

    fun bookmark(doubtId: Int) {
        // Loading, data and error events all go to bookmarkDoubt, which unBookmark also uses, so
        // observers get one stream for both actions.
        bookmarkUseCase.execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event: Event<Doubt> ->
                when (event) {
                    is Event.Data -> bookmarkDoubt.postValue(Event.data(event.data))
                    is Event.Loading -> bookmarkDoubt.postValue(event)
                    is Event.Error -> bookmarkDoubt.postValue(event)
                }
            }.addTo(disposables)
    }

    fun unBookmark(doubtId: Int) {
        unBookmarkUseCase.execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event: Event<Doubt> ->
                when (event) {
                    is Event.Data -> bookmarkDoubt.postValue(Event.data(event.data))
                    is Event.Loading -> bookmarkDoubt.postValue(event)
                    is Event.Error -> bookmarkDoubt.postValue(event)
                }
            }.addTo(disposables)
    }

    /**
     * Requests the next page only while fewer items are held than the last reported total, and
     * otherwise marks that there is no next page. Before any data arrives both counts are 0, so
     * this posts false.
     */
    fun loadMore() {
        if (currentItemCount < totalItemCount) getFavoriteDoubtList(true)
        else hasNextPage.postValue(false)
    }
}
