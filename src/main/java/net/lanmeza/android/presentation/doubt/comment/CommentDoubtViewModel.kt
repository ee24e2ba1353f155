/*
 * Loads the user's commented doubts page by page, turns filter selections into query parameters,
 * and bookmarks or unbookmarks single doubts, publishing every result through LiveData.
 * getMyDoubtCommentList sends queryOptions plus a page number to the use case, then hands each
 * event to setData, which replaces the list for page one, or to updateData, which appends the next
 * page. loadMore uses the item counters and the isLoadingMore flag to decide whether another page
 * is requested. upDateFilter rebuilds queryOptions before notifying the base class, and every
 * subscription is added to disposables.
 */
package net.lanmeza.android.presentation.doubt.comment

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtList
import net.lanmeza.android.domain.doubt.usecase.BookmarkUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtFilterUseCase
import net.lanmeza.android.domain.doubt.usecase.GetMyDoubtCommentListUseCase
import net.lanmeza.android.domain.doubt.usecase.UnBookmarkUseCase
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.filter.BaseFilterViewModel

class CommentDoubtViewModel constructor(
    scheduler: ISchedulerProvider,
    private val getMyDoubtCommentListUseCase: GetMyDoubtCommentListUseCase,
    private val getDoubtFilterUseCase: GetDoubtFilterUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val unBookmarkUseCase: UnBookmarkUseCase
) : BaseFilterViewModel(scheduler) {

    private var currentItemCount = 0
    private var totalItemCount = 0
    private var currentPage = 1
    /**
     * Volatile because loadMore reads and writes this flag, while updateData clears it from the
     * background subscription.
     */
    @Volatile
    private var isLoadingMore = false
    /**
     * Holds the filter parameters plus "page"; upDateFilter clears the page key too, but each
     * request sets it again.
     */
    private var queryOptions: HashMap<String, Any> = HashMap<String, Any>()

    val hasNextPage: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Receives errors from load-more requests only; first-page errors go to doubtList instead.
     */
    val error: MutableLiveData<Event.Error> = MutableLiveData(null)
    val doubtList: MutableLiveData<Event<List<Doubt>>> = MutableLiveData(Event.idle())
    val bookmarkDoubt: MutableLiveData<Event<Doubt>> = MutableLiveData(Event.idle())
    fun getMyDoubtCommentList(updateItems : Boolean = false) {
        // With currentPage at 1, a load-more request asks for page 2. currentPage only advances
        // when data arrives, so after a failed request the next call asks for the same page again.
        queryOptions["page"] = if (updateItems) currentPage + 1 else 1
        val source: Observable<Event<DoubtList>> =
            getMyDoubtCommentListUseCase.execute(queryOptions).subscribeOn(scheduler.backgroundThread())
        // There is no observeOn here, so the handlers run on the background thread and must use
        // postValue.
        source.subscribe { item ->
            if(updateItems) updateData(item) else setData(item)
        }.addTo(disposables)
    }

    private fun setData(item: Event<DoubtList>){
        when (item) {
            is Event.Data -> {
                // Any first-page result restarts paging, discarding the progress counters from
                // earlier load-more calls.
                currentPage = 1
                totalItemCount = item.data.total
                currentItemCount = item.data.items?.size ?: 0
                // For example, a total of 25 with 10 items received means more pages remain.
                hasNextPage.postValue(if (currentItemCount < totalItemCount) true else false)
                doubtList.postValue(Event.data(item.data.items ?: listOf()))
            }
            is Event.Loading -> {
                doubtList.postValue(item)
            }
            is Event.Error -> {
                doubtList.postValue(item)
            }
        }
    }

    private fun updateData(item: Event<DoubtList>){
        when (item) {
            is Event.Data -> {
                // The flag is cleared on data or error only; Loading events leave it set, so
                // further loadMore calls are ignored until the request finishes.
                isLoadingMore = false
                currentPage += 1
                totalItemCount = item.data.total
                // Continuing the example, 10 + 10 = 20 is still below 25, and the next page of 5
                // reaches 25 and turns hasNextPage false.
                currentItemCount += item.data.items?.size ?: 0
                hasNextPage.postValue(if (currentItemCount < totalItemCount) true else false)
                Event.data(item.data.copy().apply { items = ((doubtList.value as? Event.Data)?.data
                    ?: listOf()) + (item.data.items ?: listOf()) })

                // Append the new page to the items already shown
                doubtList.postValue(Event.data(((doubtList.value as? Event.Data)?.data
                    ?: listOf()) + (item.data.items ?: listOf())))
            }
            is Event.Error -> {
                isLoadingMore = false
                error.postValue(item)
            }else ->{

            }
        }
    }

     override fun upDateFilter(filterList: List<Filter>) {

         Single.just(filterList)
             .subscribeOn(scheduler.backgroundThread())
             .map { list: List<Filter> ->
                 if (queryOptions.size > 0) queryOptions.clear()
                 // Only filters whose selected option has a non-empty id become parameters, keyed
                 // by paramName; all others are left out.
                 for (filter in list) {
                     if (filter.selectedOption?.id?.isNotEmpty() == true) queryOptions[filter.paramName] =
                         filter.selectedOption!!.id
                 }

                 list
             }
             .observeOn(scheduler.mainThread())
             .subscribe(Consumer {
                 // Runs on the main thread after the map step, so queryOptions already holds the
                 // new selection when the base class is notified.
                 super.upDateFilter(filterList)
             } , Consumer { e: Throwable? ->
                 _filter.value = (Event.error(e!!))
             })
             .addTo(disposables)
}

    override fun getFilters() {
        getDoubtFilterUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe{ item -> _filter.value = item }
            .addTo(disposables)
    }

    fun bookmark(doubtId: Int) {

        bookmarkUseCase.execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { item ->
                when (item) {
                    is Event.Data -> {
                        // Bookmark and unbookmark both report through the same bookmarkDoubt
                        // LiveData.
                        bookmarkDoubt.postValue(Event.data(item.data))
                    }
                    is Event.Loading -> {
                        bookmarkDoubt.postValue(item)
                    }
                    is Event.Error -> {
                        bookmarkDoubt.postValue(item)
                    }
                }
            }.addTo(disposables)
    }


    fun unBookmark(doubtId: Int) {

        unBookmarkUseCase.execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { item ->
                when (item) {
                    is Event.Data -> {
                        bookmarkDoubt.postValue(Event.data(item.data))
                    }
                    is Event.Loading -> {
                        bookmarkDoubt.postValue(item)
                    }
                    is Event.Error -> {
                        bookmarkDoubt.postValue(item)
                    }
                }
            }.addTo(disposables)
    }

    fun loadMore() {
        when (currentItemCount < totalItemCount) {
            // This guard prevents a second page request while one is still pending.
            true -> if (!isLoadingMore) {
                isLoadingMore = true
                getMyDoubtCommentList(true)
            }
            else -> {
                // Once the loaded count reaches the total, no request is made and the end of the
                // list is signalled.
                hasNextPage.postValue(false)
            }
        }
    }
}
