/*
 * Loads a paged list of content items for one endpoint string and exposes the list, the total
 * count, a next-page flag, load-more errors and the filters as LiveData for the UI. setEndpoint
 * should be called before getFilters, upDateFilter, getContentList or loadMore, since each passes
 * contentType on to a use case or the logger. getContentList resets to page 1 and replaces the
 * list, while loadMore requests the next page and appends it. Both share currentPage,
 * currentItemCount and totalItemCount. Selected filter options are written into queryOptions,
 * which is sent with every list request.
 */
package net.lanmeza.android.presentation.content.material

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.usecase.GetContentFilterUseCase
import net.lanmeza.android.domain.content.usecase.GetContentListUseCase
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.filter.BaseFilterViewModel

/**
 * ViewModel class that will retrieve all content by a provided endpoint
 */

class ContentViewModel(scheduler: ISchedulerProvider,
                       private val getContentFilterUseCase: GetContentFilterUseCase,
                       private val getContentListUseCase: GetContentListUseCase)
    : BaseFilterViewModel(scheduler){

    /**
     * Starts true so the UI can ask for more before the first page arrives. After each page it is
     * recomputed as fetched count below the server total.
     */
    val hasNextPage = MutableLiveData<Boolean>().apply { value = true }
    val error = MutableLiveData<Event.Error?>().apply { value = null }
    val total = MutableLiveData<Int>().apply { value = 0 }

    private var currentItemCount = 0
    private var totalItemCount = 0
    private var currentPage = 1
    /**
     * Guards loadMore against overlapping page requests. It is cleared only on a Data or Error
     * result, so a Loading event from loadMore leaves it set.
     */
    private var isLoadingMore = false

    // LiveData for content list
    val contentList = MutableLiveData<Event<List<ContentItem>>>().apply { value = Event.idle() }

    // LiveData for content Item
    val content = MutableLiveData<Event<ContentItem>>().apply { value = Event.idle() }

    // parameters for filter
    var queryOptions = HashMap<String, Any>()

    // is also endpoint
    private var contentType = ""

    fun setEndpoint(contentType: String){
        this.contentType = contentType
    }


    override fun upDateFilter(list: List<Filter>) {
        Single.just(list)
            .subscribeOn(scheduler.backgroundThread())
            .map {
                // Prepare query option to filters - selected
                if (queryOptions.size > 0) queryOptions.clear()

                // Only filters whose selected option has a non-empty id become query parameters,
                // keyed by paramName. For example, selected ids "" and "3" yield only the second.
                // The map was cleared just before, so deselected filters drop out.
                list.forEach { filter ->
                    filter.selectedOption?.apply {
                        if (id.isNotEmpty()) queryOptions[filter.paramName] = id
                    }
                }

                LanmezaLogController.trackContentSearchFilters(contentType, queryOptions)

                // Passes the original list through unchanged; this map step exists only for its
                // side effects on queryOptions and tracking.
                it
            }
            .observeOn(scheduler.mainThread())
            .subscribe({
                // The base class update runs on the main thread only after queryOptions has been
                // rebuilt.
                super.upDateFilter(list)
            },
                {
                    _filter.value = Event.error(it)
                }).addTo(disposables)
    }

    override fun getFilters(){
        getContentFilterUseCase.execute(contentType)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
            _filter.value = it
        }.addTo(disposables)
    }

    fun getContentList(){
        // Every fresh load restarts at page 1, overwriting any page number left by loadMore.
        queryOptions["page"] = 1

         getContentListUseCase.execute(contentType, queryOptions)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data<BaseListModel<ContentItem>> -> {
                        currentPage = 1
                        totalItemCount = it.data.total.also {
                            total.postValue(it)
                        }

                        // For example, a total of 45 with 20 items returned gives hasNextPage
                        // true.
                        currentItemCount = (it.data.items?.size ?: 0)
                        hasNextPage.value = currentItemCount < totalItemCount
                        contentList.postValue(Event.data(it.data.items ?: listOf()))
                    }
                    is Event.Loading -> {
                        contentList.postValue(it)
                    }
                    is Event.Error -> {
                        contentList.postValue(it)
                    }
                }
            }.addTo(disposables)
    }

    fun loadMore(){
        if (isLoadingMore) return
        // For example, after two pages of 20 with a total of 45, 40 < 45, so page 3 is requested.
        // Once 45 items are held, hasNextPage is posted false instead.
        if (currentItemCount < totalItemCount){
            isLoadingMore = true
            queryOptions["page"] = currentPage + 1

            getContentListUseCase.execute(contentType, queryOptions)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    when (it) {
                        is Event.Data<BaseListModel<ContentItem>> -> {
                            isLoadingMore = false
                            currentPage += 1
                            totalItemCount = it.data.total.also {
                                total.postValue(it)
                            }
                            currentItemCount += (it.data.items?.size ?: 0)
                            hasNextPage.value = currentItemCount < totalItemCount

                            // Appends to the current list only if it holds Data. If it holds
                            // Loading or Error, the new page stands alone.
                            val oldList = (contentList.value as? Event.Data)?.data ?: listOf()
                            val newList = it.data.items ?: listOf()
                            contentList.postValue(Event.data(oldList + newList))


                        }

                        is Event.Error -> {
                            isLoadingMore = false
                            // Load-more failures go to error rather than contentList, so the items
                            // already shown stay in place.
                            error.postValue(it)
                        }
                    }
                }.addTo(disposables)
        }else{
            hasNextPage.postValue(false)
        }
    }

}
