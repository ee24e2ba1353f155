/*
 * Loads one anchor's doubts page by page and publishes them, together with bookmark results,
 * through LiveData. getDoubtAnchorList runs the use case on a background scheduler and sends each
 * emitted Event to setData for a first page or to updateData for a later one. Both paths share
 * currentPage, currentItemCount and totalItemCount, which decide hasNextPage. loadMore reads the
 * same counters and the isLoadingMore flag, so at most one follow-up page request runs at a time.
 * Bookmark and unbookmark both report into bookmarkDoubt.
 */
package net.lanmeza.android.presentation.doubt.anchor

import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.data.remote.RemoteError
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.model.Anchor
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtList
import net.lanmeza.android.domain.doubt.usecase.BookmarkUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtAnchorListUseCase
import net.lanmeza.android.domain.doubt.usecase.UnBookmarkUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class AnchorDoubtViewModel(
    scheduler: ISchedulerProvider,
    private val getDoubtAnchorListUseCase: GetDoubtAnchorListUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val unBookmarkUseCase: UnBookmarkUseCase
) : BaseViewModel(scheduler) {
    private var anchorId = 0
    private var currentItemCount = 0
    private var totalItemCount = 0
    private var currentPage = 1
    /**
     * Set by loadMore and cleared by updateData on Data or Error, so further scroll triggers are
     * ignored while a page is in flight.
     */
    @Volatile
    private var isLoadingMore = false
    /**
     * Kept between calls; only the "page" key is written here.
     */
    private var queryOptions = HashMap<String, Any>()

    val hasNextPage = MutableLiveData<Boolean>().apply { value = true }
    val error: MutableLiveData<Event.Error> = MutableLiveData<Event.Error>().apply { value = null }
    val doubtList: MutableLiveData<Event<List<Doubt>>> = MutableLiveData<Event<List<Doubt>>>().apply { value = Event.idle() }
    val bookmarkDoubt: MutableLiveData<Event<Doubt>> = MutableLiveData<Event<Doubt>>().apply { value = Event.idle() }
    val anchorToSendDoubt = MutableLiveData<Anchor>().apply { value = Anchor() }

    fun getDoubtAnchorList(anchorId: Int, updateItems: Boolean = false) {
        // A follow-up load asks for the page after the last loaded one: after setData, currentPage
        // is 1, so page 2 is requested. A plain load always starts again at page 1.
        queryOptions["page"] = if (updateItems) currentPage + 1 else 1
        getDoubtAnchorListUseCase.execute(anchorId, queryOptions)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { item ->
                if (updateItems) updateData(item)
                else setData(item)
            }.addTo(disposables)
    }

    fun setData(item: Event<DoubtList>) {
        if (item is Event.Data) {
            anchorToSendDoubt.postValue(item.data.anchorToSendDoubt ?: Anchor())
            // Resetting the counters makes a fresh load replace any earlier paging state. For
            // example, total 25 with 10 items gives hasNextPage true.
            currentPage = 1
            totalItemCount = item.data.total
            currentItemCount = item.data.items?.size ?: 0
            hasNextPage.postValue(currentItemCount < totalItemCount)
            doubtList.postValue(Event.data(item.data.items ?: emptyList()))
        } else if (item is Event.Loading) {
            doubtList.postValue(item)
        } else if (item is Event.Error) {
            // A bad request is shown as an empty list that still allows sending a doubt, rather
            // than as an error.
            if (item.error.type == RemoteError.BAD_REQUEST) {
                anchorToSendDoubt.postValue(Anchor().apply { sendDoubtEnabled = true })
                doubtList.postValue(Event.data(emptyList()))
            } else {
                doubtList.postValue(item)
            }
        }
    }

    fun updateData(item: Event<DoubtList>) {
        if (item is Event.Data) {
            isLoadingMore = false
            currentPage += 1
            totalItemCount = item.data.total
            // Counts accumulate across pages. With a total of 25, a first page of 10 plus a second
            // of 10 gives 20, so hasNextPage stays true. A further 5 reaches 25 and turns it
            // false.
            currentItemCount += item.data.items?.size ?: 0
            hasNextPage.postValue(currentItemCount < totalItemCount)

            // New items are appended to the list currently held as Data. If doubtList holds
            // anything else, the result starts from an empty list.
            val currentItems = (doubtList.value as? Event.Data<*>)?.data as? List<Doubt> ?: emptyList()
            val currentAndNewItems = currentItems + (item.data.items ?: emptyList())
            val newDoubtList = item.data.copy().apply { items = currentAndNewItems }
            Event.data(newDoubtList)
            doubtList.postValue(Event.data(currentAndNewItems))

        } else if (item is Event.Error) {
            isLoadingMore = false
            // Page errors go to the separate error LiveData, so the list already shown stays in
            // place.
            error.postValue(item)
        }
    }

    fun bookmark(doubtId: Int) {
        bookmarkUseCase.execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { item ->
                when (item) {
                    is Event.Data -> bookmarkDoubt.postValue(Event.data(item.data))
                    is Event.Loading -> bookmarkDoubt.postValue(item)
                    is Event.Error -> bookmarkDoubt.postValue(item)
                }
            }.addTo(disposables)
    }

    fun unBookmark(doubtId: Int) {
        unBookmarkUseCase.execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { item ->
                when (item) {
                    is Event.Data -> bookmarkDoubt.postValue(Event.data(item.data))
                    is Event.Loading -> bookmarkDoubt.postValue(item)
                    is Event.Error -> bookmarkDoubt.postValue(item)
                }
            }.addTo(disposables)
    }

    fun loadMore(anchorId: Int) {
        // Requests more only while fewer items have been loaded than the reported total. Otherwise
        // it just confirms that there is no next page.
        if (currentItemCount < totalItemCount) {
            if (!isLoadingMore) {
                isLoadingMore = true
                getDoubtAnchorList(anchorId, true)
            }
        } else hasNextPage.postValue(false)
    }
}
