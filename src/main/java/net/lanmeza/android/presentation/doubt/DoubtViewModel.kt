/*
 * Loads a paged, filterable list of doubts, bookmarks and unbookmarks doubts, and sends new doubts
 * and comments, exposing each result as an Event held in LiveData. getDoubtList builds its request
 * from queryOptions, which upDateFilter rebuilds from the chosen filters. It hands the result to
 * setData for a fresh first page or to updateData to append a page, and loadMore guards appends
 * with the item counts and isLoadingMore. Locally stored entries are written by insertData and
 * read by getData and getDataList. sendDataInfo replays each stored entry through sendDoubt or
 * sendComment, which delete it on success, while currentItems holds the ids whose send is running.
 */
package net.lanmeza.android.presentation.doubt

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.model.Comment
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.domain.doubt.model.DoubtInfo
import net.lanmeza.android.domain.doubt.model.DoubtList
import net.lanmeza.android.domain.doubt.usecase.BookmarkUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDataListUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDataUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtFilterUseCase
import net.lanmeza.android.domain.doubt.usecase.GetDoubtListUseCase
import net.lanmeza.android.domain.doubt.usecase.InsertDataUseCase
import net.lanmeza.android.domain.doubt.usecase.RemoveDataUseCase
import net.lanmeza.android.domain.doubt.usecase.SendCommentUseCase
import net.lanmeza.android.domain.doubt.usecase.SendDoubtUseCase
import net.lanmeza.android.domain.doubt.usecase.UnBookmarkUseCase
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.filter.BaseFilterViewModel

/**
 * Extends BaseFilterViewModel and passes it the scheduler; this class reuses its _filter LiveData,
 * its upDateFilter and the disposables that every subscription here is added to.
 */
class DoubtViewModel(
    scheduler: ISchedulerProvider,
    private val getDoubtListUseCase: GetDoubtListUseCase,
    private val getDoubtFilterUseCase: GetDoubtFilterUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val unBookmarkUseCase: UnBookmarkUseCase,
    private val sendDoubtUseCase: SendDoubtUseCase,
    private val sendCommentUseCase: SendCommentUseCase,
    private val insertDataUseCase: InsertDataUseCase,
    private val removeDataUseCase: RemoveDataUseCase,
    private val getDataUseCase: GetDataUseCase,
    private val getDataListUseCase: GetDataListUseCase
) : BaseFilterViewModel(scheduler) {
    /**
     * Written by sendDataInfo with each entry's anchor id as it loops; the methods below take
     * their own anchorId parameter, which shadows this field.
     */
    private var anchorId = 0
    /**
     * Number of doubts loaded across all pages so far; compared with totalItemCount to decide
     * hasNextPage and whether loadMore fetches.
     */
    private var currentItemCount = 0
    private var totalItemCount = 0
    /**
     * Last page loaded: setData resets it to 1, updateData adds 1, and an append requests
     * currentPage + 1.
     */
    private var currentPage = 1
    @Volatile
    private var isLoadingMore = false

    /**
     * Maps each filter's paramName to its selected option id, plus the "page" key; every
     * getDoubtList call sends this shared map.
     */
    private var queryOptions = HashMap<String, Any>()

    /**
     * Starts true so the list can offer more items before the first response arrives.
     */
    val hasNextPage: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Receives only errors from appending a page; errors on a first-page load go to doubtList
     * instead.
     */
    val error = MutableLiveData<Event.Error>().apply { value = null }
    val doubtList = MutableLiveData<Event<List<Doubt>>>().apply { value = Event.idle() }
    val doubt = MutableLiveData<Event<Doubt>>().apply { value = Event.idle() }
    val bookmarkDoubt = MutableLiveData<Event<Doubt>>().apply { value = Event.idle() }
    val comment = MutableLiveData<Event<Comment>>().apply { value = Event.idle() }
    /**
     * Receives the Int result of insertData and removeData, including the removals that sendDoubt
     * and sendComment trigger.
     */
    private val itemIndex = MutableLiveData<Event<Int>>().apply { value = Event.idle() }
    private val dataInfo = MutableLiveData<Event<DoubtInfo>>().apply { value = Event.idle() }
    private val infoList = MutableLiveData<Event<List<DoubtInfo>>>().apply { value = Event.idle() }
    /**
     * Anchor ids whose send is in progress; it is read and changed only inside
     * synchronized(currentItems), because callbacks of several sends can reach it at once.
     */
    private val currentItems: MutableList<Int> = mutableListOf()

    /**
     * A refresh asks for page 1 and an append asks for the next page, so after two loaded pages it
     * asks for page 3. There is no observeOn, so the handlers run off the main thread and post
     * with postValue.
     */
    fun getDoubtList(updateItems: Boolean = false) {
        queryOptions["page"] = if(updateItems) currentPage + 1 else 1
        getDoubtListUseCase.execute(queryOptions)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                if (updateItems) updateData(it) else setData(it)
            }.addTo(disposables)
    }

    internal fun setData(item: Event<DoubtList>) {
        when (item) {
            is Event.Data -> {
                // Replaces all paging state; with total 45 and 20 items, hasNextPage becomes true.
                currentPage = 1
                totalItemCount = item.data.total
                // A null item list counts as 0 items and is posted as an empty list.
                currentItemCount = item.data.items?.size ?: 0
                hasNextPage.postValue(currentItemCount < totalItemCount)
                doubtList.postValue(Event.data(item.data.items ?: listOf()))
            }

            is Event.Loading -> {
                doubtList.postValue(item)
            }

            is Event.Error -> {
                doubtList.postValue(item)
            }

            else -> {
            }
        }
    }

    /**
     * Appends a page to the list already shown. Loading events fall into the else branch, so the
     * current list stays visible while the next page loads.
     */
    internal fun updateData(item: Event<DoubtList>) {
        when (item) {
            is Event.Data -> {
                isLoadingMore = false
                currentPage += 1
                totalItemCount = item.data.total
                // With 20 items loaded, 20 new and total 45, the count becomes 40 and hasNextPage
                // stays true; a final page of 5 brings it to 45 and turns it false.
                currentItemCount += item.data.items?.size ?: 0
                hasNextPage.postValue(currentItemCount < totalItemCount)
                // Old items are taken only when doubtList currently holds Data; an idle, loading
                // or error value makes the appended page start from an empty list.
                val oldItems = doubtList.value?.let { if (it is Event.Data) it.data else listOf() } ?: listOf()
                val newItems = item.data.items ?: listOf()
                Event.data(item.data.copy().apply { items = (oldItems + newItems) })
                doubtList.postValue(Event.data(oldItems + newItems))
            }
            is Event.Error -> {
                // Clearing the flag lets a later loadMore retry; doubtList keeps its current list
                // and the failure goes to error.
                isLoadingMore = false
                this.error.postValue(item)
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds queryOptions on the background thread, then calls the base upDateFilter on the main
     * thread. Filters with no selected option or an empty option id are left out of the map.
     * Clearing the map also drops "page", which the next getDoubtList sets again. A failure is set
     * on _filter as an error Event.
     */
    override fun upDateFilter(list: List<Filter>) {
        Single.just(list)
            .subscribeOn(scheduler.backgroundThread())
            .map {
                if (queryOptions.size > 0) queryOptions.clear()
                for (item in list) {
                    if (item.selectedOption != null && item.selectedOption!!.id.isNotEmpty()) {
                        queryOptions[item.paramName] = item.selectedOption!!.id
                    }
                }
                it
            }
            .observeOn(scheduler.mainThread())
            .subscribe({ super.upDateFilter(list) }, { _filter.value = Event.error(it) })
            .addTo(disposables)
    }

    /**
     * Observed on the main thread because the result is assigned with _filter.value, which must
     * run there.
     */
    override fun getFilters() {
        getDoubtFilterUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { _filter.value = it }
            .addTo(disposables)
    }

    /**
     * Bookmark and unBookmark both report to bookmarkDoubt, so its observers see either result in
     * the same LiveData; Data is wrapped again in a fresh Event.
     */
    fun bookmark(doubtId: Int) {
        bookmarkUseCase.execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        bookmarkDoubt.postValue(Event.data(it.data))
                    }

                    is Event.Loading -> {
                        bookmarkDoubt.postValue(it)
                    }

                    is Event.Error -> {
                        bookmarkDoubt.postValue(it)
                    }

                    else -> {
                    }
                }
            }.addTo(disposables)
    }

    fun unBookmark(doubtId: Int) {
        unBookmarkUseCase.execute(doubtId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        bookmarkDoubt.postValue(Event.data(it.data))
                    }
                    is Event.Loading -> {
                        bookmarkDoubt.postValue(it)
                    }
                    is Event.Error -> {
                        bookmarkDoubt.postValue(it)
                    }
                    else -> {
                    }
                }
            }.addTo(disposables)
    }

    /**
     * On success the stored entry is deleted through removeData and its id leaves currentItems. On
     * error only the id is released, so the stored entry stays and a later sendDataInfo sends it
     * again. Loading leaves the id marked.
     */
    fun sendDoubt(anchorId: Int, doubtText: String, image: String) {
        sendDoubtUseCase.execute(anchorId, doubtText, image)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        doubt.postValue(Event.data(it.data))
                        removeData(anchorId)
                        synchronized(currentItems) { currentItems.remove(anchorId) }
                    }
                    is Event.Loading -> {
                        doubt.postValue(it)
                    }
                    is Event.Error -> {
                        doubt.postValue(it)
                        synchronized(currentItems) { currentItems.remove(anchorId) }
                    }
                    else -> {
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Follows the same pattern as sendDoubt, but reports to comment: the entry is deleted only on
     * success and the id is released on success or error.
     */
    fun sendComment(doubtId: Int, commentText: String, image: String) {
        sendCommentUseCase.execute(doubtId, commentText, image)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        comment.postValue(Event.data(it.data))
                        // Uses doubtId, the anchor id this comment was sent for, so the entry
                        // removed from storage and from currentItems is this comment's own.
                        removeData(doubtId)
                        synchronized(currentItems) { currentItems.remove(doubtId) }
                    }
                    is Event.Loading -> {
                        comment.postValue(it)
                    }
                    is Event.Error -> {
                        comment.postValue(it)
                        synchronized(currentItems) { currentItems.remove(doubtId) }
                    }
                    else -> {
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Fetches only while the counts show more items, for example 40 of 45; at 45 of 45 it posts
     * false to hasNextPage instead.
     */
    fun loadMore() {
        if (currentItemCount < totalItemCount) {
            if (!isLoadingMore) {
                // Set before the request starts, so repeated scroll callbacks do not start a
                // second append of the same page.
                isLoadingMore = true
                getDoubtList(true)
            }
        } else hasNextPage.postValue(false)
    }

    /**
     * Stores an entry for later sending; sendDataInfo sends type 1 entries as comments and all
     * other types as doubts. The Int result is posted to itemIndex.
     */
    fun insertData(anchorId: Int, text: String, image: String, type: Int) {
        insertDataUseCase.execute(anchorId, text, image, type)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        itemIndex.postValue(Event.data(it.data))
                    }
                    is Event.Loading -> {
                        itemIndex.postValue(it)
                    }
                    is Event.Error -> {
                        itemIndex.postValue(it)
                    }
                    else -> {
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Public, and also called by sendDoubt and sendComment after a successful send; in every case
     * the result goes to itemIndex.
     */
    fun removeData(anchorId: Int) {
        removeDataUseCase.execute(anchorId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        itemIndex.postValue(Event.data(it.data))
                    }
                    is Event.Loading -> {
                        itemIndex.postValue(it)
                    }
                    is Event.Error -> {
                        itemIndex.postValue(it)
                    }
                    else -> {
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Reads the stored entry for one anchor id and posts it to dataInfo.
     */
    fun getData(anchorId: Int) {
        getDataUseCase.execute(anchorId)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        dataInfo.postValue(Event.data(it.data))
                    }
                    is Event.Loading -> {
                        dataInfo.postValue(it)
                    }
                    is Event.Error -> {
                        dataInfo.postValue(it)
                    }
                    else -> {
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Reads every stored entry and posts the list to infoList without sending anything.
     */
    fun getDataList() {
        getDataListUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        infoList.postValue(Event.data(it.data))
                    }
                    is Event.Loading -> {
                        infoList.postValue(it)
                    }
                    is Event.Error -> {
                        infoList.postValue(it)
                    }
                    else -> {
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Reads all stored entries, starts a send for each one whose id is not already in flight, and
     * then posts the list it read. The sends finish later, so the posted list still contains
     * entries that are being sent.
     */
    fun sendDataInfo() {
        getDataListUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        val data = it.data
                        for (item in data) {
                            anchorId = item.anchorId
                            // Only send entries that are not already being sent
                            if (synchronized(currentItems) {
                                    // The check and the add run in one synchronized block, so they
                                    // happen as a single step; add on a MutableList returns true,
                                    // so the condition holds exactly when the id was absent.
                                    currentItems.indexOf(item.anchorId) == -1 &&
                                        currentItems.add(item.anchorId)
                                }) {
                                // Marking the id before the send starts keeps a second
                                // sendDataInfo call from resending it while the first request is
                                // still running; the Data and Error branches of the send remove it
                                // again.
                                // Type 1 entries are sent as comments on an existing doubt; every
                                // other type is sent as a new doubt.
                                if (item.type == 1) sendComment(item.anchorId, item.text, item.image)
                                else sendDoubt(item.anchorId, item.text, item.image)
                            }
                        }
                        infoList.postValue(Event.data(data))
                    }
                    is Event.Loading -> {
                        infoList.postValue(it)
                    }
                    is Event.Error -> {
                        infoList.postValue(it)
                    }
                    else -> {
                    }
                }
            }.addTo(disposables)
    }
}
