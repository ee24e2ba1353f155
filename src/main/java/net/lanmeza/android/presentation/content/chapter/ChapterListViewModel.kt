/*
 * Backs a filterable, paged content list and a single-content view. setEndpoint must run first,
 * because every request builds its path from endpoint and contentType. upDateFilter rebuilds
 * queryOptions from the selected filters, getContentList loads page 1 with those options, and
 * loadMore appends later pages. The page counters and queryOptions are shared by all of these
 * calls, and getContent fetches one item from the bare endpoint.
 */
package net.lanmeza.android.presentation.content.chapter

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.usecase.GetContentFilterUseCase
import net.lanmeza.android.domain.content.usecase.GetContentListUseCase
import net.lanmeza.android.domain.content.usecase.GetContentUseCase
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.filter.BaseFilterViewModel

class ChapterListViewModel(
    scheduler: ISchedulerProvider,
    private val getContentFilterUseCase: GetContentFilterUseCase,
    private val getContentListUseCase: GetContentListUseCase,
    private val getContentUseCase: GetContentUseCase
) : BaseFilterViewModel(scheduler) {

    /**
     * Starts true and is later set to whether currentItemCount is below totalItemCount.
     */
    val hasNextPage: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    /**
     * Only loadMore failures are posted here, while first-page errors go to contentList.
     */
    val error: MutableLiveData<Event.Error?> = MutableLiveData<Event.Error?>().apply { value = null }
    val total: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = 0 }
    val contentList: MutableLiveData<Event<List<ContentItem>>> = MutableLiveData<Event<List<ContentItem>>>().apply { value = Event.idle() }
    val content: MutableLiveData<Event<ContentItem>> = MutableLiveData<Event<ContentItem>>().apply { value = Event.idle() }

    private var currentItemCount : Int = 0
    private var totalItemCount : Int = 0
    private var currentPage: Int = 1
    private var isLoadingMore = false

    /**
     * Holds the filter parameters plus the "page" key, so filter updates and page requests send
     * the same query.
     */
    private val queryOptions: HashMap<String, Any> = HashMap()

    private var endpoint: String = ""
    private var contentType: String = ""

    /**
     * List requests join both values into one path, while getFilters and getContent use endpoint
     * alone.
     */
    fun setEndpoint(endpoint: String, contentType: String) {
        this.endpoint = endpoint
        this.contentType = contentType
    }

    override fun upDateFilter(list: List<Filter>) {
        Single.just(list)
            .subscribeOn(scheduler.backgroundThread())
            .map { filterList ->
                if(queryOptions.size > 0) {
                    // Clearing also drops the "page" key, which getContentList and loadMore set
                    // again before each request.
                    queryOptions.clear()
                }
                for (filter in list) {
                    // Only options with a non-empty id become parameters, keyed by paramName, so a
                    // later filter with the same paramName overwrites an earlier one.
                    if (filter.selectedOption != null && filter.selectedOption!!.id.isNotEmpty()) {
                        queryOptions.put(filter.paramName, filter.selectedOption!!.id)
                    }
                }
                LanmezaLogController.trackContentSearchFilters(contentType, queryOptions)

                filterList
            }
            .observeOn(scheduler.mainThread())
            .subscribe({
                // Runs only after queryOptions hold the new selection.
                super.upDateFilter(list)
            }, { e ->
                _filter.value = Event.error(e)
            }).addTo(disposables)
    }

    override fun getFilters(){
        getContentFilterUseCase
            .execute(endpoint)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                _filter.value = event
            }.addTo(disposables)
    }

    fun getContentList() {
        // Resets the page so a new search starts from the first page even after loadMore has
        // advanced currentPage.
        queryOptions["page"] = 1

        getContentListUseCase
            .execute(endpoint+contentType, queryOptions)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        currentPage = 1
                        totalItemCount = event.data.total
                        total.postValue(totalItemCount)
                        currentItemCount = event.data.items?.size ?: 0
                        // For example, 20 items of a total of 45 gives true.
                        hasNextPage.value = currentItemCount < totalItemCount
                        contentList.postValue(Event.data(event.data.items ?: emptyList()))
                    }
                    is Event.Loading -> contentList.postValue(event)
                    is Event.Error -> contentList.postValue(event)
                }
            }.addTo(disposables)
    }

    fun loadMore() {
        // Blocks overlapping page requests, and the flag is cleared only on a Data or Error event.
        if (isLoadingMore) return
        if(currentItemCount < totalItemCount) {
            isLoadingMore = true
            // currentPage advances only on success, so after a failure the next call asks for the
            // same page again.
            queryOptions["page"] = currentPage + 1

            getContentListUseCase
                .execute(endpoint + contentType, queryOptions)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe { event ->
                    when (event) {
                        is Event.Data -> {
                            isLoadingMore = false
                            currentPage += 1
                            totalItemCount = event.data.total
                            total.postValue(totalItemCount)
                            // For example, 20 + 20 = 40 of 45 keeps hasNextPage true, and a final
                            // page of 5 reaches 45 and sets it false.
                            currentItemCount += event.data.items?.size ?: 0
                            hasNextPage.value = currentItemCount < totalItemCount
                            // Appends to the existing list only if contentList currently holds
                            // Data, otherwise only the new items are posted.
                            contentList.postValue(Event.data((contentList.value as? Event.Data)?.data.orEmpty() + event.data.items.orEmpty()))
                        }
                        is Event.Error -> {
                            isLoadingMore = false
                            error.postValue(event)
                        }
                    }
                }
                .addTo(disposables)
        } else {
            // Reached once every counted item has been loaded.
            hasNextPage.postValue(false)
        }
    }

    /**
     * No observeOn is applied, so results arrive on the background thread and are published with
     * postValue.
     */
    fun getContent() {
        getContentUseCase
            .execute(endpoint)
            .subscribeOn(scheduler.backgroundThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        hasNextPage.postValue(false)
                        content.postValue(Event.data(event.data))
                    }
                    is Event.Loading -> content.postValue(event)
                    is Event.Error -> content.postValue(event)
                }
            }
            .addTo(disposables)
    }
}
