/*
 * Drives a paged, filterable list of task groups and the request that finishes one task group.
 * getTaskGroupList loads page 1 and replaces the list, and loadMore appends the next page to what
 * taskGroupList already holds. Both share the paging counters and the mutable queryOptions map.
 * setDefaultOptions and upDateFilter rebuild that map, defaults first and then filter selections,
 * before the next load. getFilters reads defaultOptions, so those defaults reach it only after
 * setDefaultOptions has been called.
 */
package net.lanmeza.android.presentation.task.taskgroup

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.base.model.FileItem
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.task.model.TaskGroup
import net.lanmeza.android.domain.task.usecase.GetTaskGroupFilterUseCase
import net.lanmeza.android.domain.task.usecase.GetTaskGroupListUseCase
import net.lanmeza.android.domain.task.usecase.SendFinishTaskGroupUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.filter.BaseFilterViewModel

class TaskGroupViewModel constructor(
        scheduler: ISchedulerProvider,
        private val getTaskGroupListUseCase: GetTaskGroupListUseCase,
        private val getTaskGroupFilterUseCase: GetTaskGroupFilterUseCase,
        private val sendFinishTaskGroupUseCase: SendFinishTaskGroupUseCase
) : BaseFilterViewModel(scheduler) {

    /**
     * Last page merged into the list: reset to 1 on refresh and advanced only when a loadMore
     * returns data.
     */
    private var currentPage: Int = 1
    /**
     * Server-reported total. currentItemCount counts items held so far. With a total of 45 and 20
     * items per page, the counts go 20, 40, 45, so hasNextPage goes true, true, false.
     */
    private var totalItemCount: Int = 0
    private var currentItemCount: Int = 0
    /**
     * The subscribe callbacks write this flag, and they run on the background scheduler, not the
     * caller's thread. It stops a second loadMore from starting while one is in flight.
     */
    @Volatile
    private var isLoadingMore = false
    /**
     * Holds the defaults, the selected filter values and the "page" key sent with every list
     * request. It is edited in place rather than copied.
     */
    private var queryOptions: HashMap<String, Any> = HashMap()
    private var defaultOptions: HashMap<String, Any> = HashMap()

    private var checkedTodo = false

    val hasNextPage: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        this.value = true
    }

    val nodeId: MutableLiveData<String> = MutableLiveData<String>().apply {
        this.value = ""
    }

    val endDate: MutableLiveData<Long> = MutableLiveData<Long>().apply {
        this.value = 0L
    }

    val customButton: MutableLiveData<FileItem> = MutableLiveData<FileItem>().apply {
        this.value = null
    }

    val error: MutableLiveData<Event.Error?> = MutableLiveData<Event.Error?>().apply {
        this.value = null
    }

    val taskGroupList = MutableLiveData<Event<List<TaskGroup>>>().apply {
        this.value = Event.idle()
    }

    val finishTaskGroup: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>().apply {
        this.value = Event.idle()
    }

    /**
     * There is no observeOn here, so results arrive on a background thread and every update uses
     * postValue.
     */
    fun getTaskGroupList() {
        queryOptions["page"] = 1
        getTaskGroupListUseCase.execute(queryOptions)
                .subscribeOn(scheduler.backgroundThread())
                .subscribe {
                    when (it) {
                        is Event.Data -> {
                            // A refresh resets paging, so a later loadMore asks for page 2 again.
                            currentPage = 1
                            totalItemCount = it.data.total
                            currentItemCount = it.data.items?.size ?: 0
                            hasNextPage.postValue(currentItemCount < totalItemCount)

                            // The first item alone supplies nodeId, endDate and the button.
                            // receiptButton takes priority and finishButton is the fallback.
                            if (!it.data.items.isNullOrEmpty()) {
                                nodeId.postValue(it.data.items?.get(0)?.nodeId)
                                endDate.postValue(it.data.items?.get(0)?.endDate)
                                if (it.data.items?.get(0)?.receiptButton != null) {
                                    customButton.postValue(it.data.items?.get(0)?.receiptButton)
                                } else customButton.postValue(it.data.items?.get(0)?.finishButton)
                            }

                            taskGroupList.postValue(Event.data(it.data.items
                                    ?: emptyList()))
                        }
                        is Event.Loading -> taskGroupList.postValue(it)
                        is Event.Error -> taskGroupList.postValue(it)
                    }
                }
                .addTo(disposables)
    }

    /**
     * Returns silently while a load is running. When every item is already loaded, it only posts
     * false to hasNextPage.
     */
    fun loadMore() {
        if (isLoadingMore) return
        if (currentItemCount < totalItemCount) {
            isLoadingMore = true
            queryOptions["page"] = currentPage + 1
            getTaskGroupListUseCase.execute(queryOptions)
                    .subscribeOn(scheduler.backgroundThread())
                    .map {
                        when (it) {
                            is Event.Data -> {
                                it.data?.let {
                                    // Merges the stored list with the new page. If taskGroupList
                                    // currently holds Loading, Error or idle instead of Data, the
                                    // merge starts from an empty list.
                                    val oldValues = taskGroupList.value as? Event.Data

                                    return@map Event.data(
                                            BaseListModel(
                                                    code = it.code,
                                                    msg = it.msg,
                                                    total = it.total,
                                                    items = (oldValues?.data ?: emptyList()) + (it.items
                                                            ?: emptyList())
                                            )
                                    )
                                }
                            }
                        }

                        // Loading and Error events pass through unchanged. The subscriber ignores
                        // Loading.
                        return@map it
                    }
                    .subscribe {
                        when (it) {
                            is Event.Data -> {
                                isLoadingMore = false
                                currentPage += 1
                                totalItemCount = it.data.total
                                // Counts the merged list, not just the new page, so the check
                                // against total stays cumulative. For example, 20 old plus 20 new
                                // gives 40, which is below 45.
                                currentItemCount = it.data.items?.size ?: 0
                                hasNextPage.postValue(currentItemCount < totalItemCount)

                                taskGroupList.postValue(Event.data(it.data.items
                                        ?: emptyList()))
                            }
                            is Event.Error -> {
                                isLoadingMore = false
                                error.postValue(it)
                            }
                        }
                    }
                    .addTo(disposables)
        } else hasNextPage.postValue(false)
    }

    /**
     * Keeps a reference to the caller's map and rebuilds queryOptions from it, dropping any page
     * or filter keys.
     */
    fun setDefaultOptions(queryOptions: HashMap<String, Any>) {
        this.defaultOptions = queryOptions
        updateQueryOption()
    }


    private fun updateQueryOption() {
        if (queryOptions.size > 0) queryOptions.clear()
        defaultOptions.forEach {
            val (key, value) = it
            queryOptions[key] = value
        }
    }


    /**
     * Query options are rebuilt on the background scheduler. The base class receives the list only
     * after this finishes, on the main thread.
     */
    override fun upDateFilter(list: List<Filter>) {
        Single
                .just(list)
                .subscribeOn(scheduler.backgroundThread())
                .map { filterList ->
                    updateQueryOption()

                    var onlyAvailableTodo = false
                    list.forEach {
                        // Only filters whose selected option has a non-empty id are written. Any
                        // other filter leaves that parameter at its default value, or absent.
                        if ((it.selectedOption?.id?.length ?: 0) > 0) queryOptions[it.paramName] = it.selectedOption!!.id

                        if (it.paramName == "only_available_todo") {
                            onlyAvailableTodo = it.selectedOption?.id == "true"
                        }
                    }

                    // Drops any entry written by a filter whose paramName is empty.
                    queryOptions.remove("")

                    LanmezaLogController.trackFilterActivities("activities:task-list:filter", queryOptions)

                    if (checkedTodo != onlyAvailableTodo) {
                        checkedTodo = onlyAvailableTodo

                        val params: HashMap<String, Any?> = HashMap()
                        params["check"] = checkedTodo

                        val track: HashMap<String, HashMap<String, Any?>> = HashMap()
                        track["params"] = params
                        LanmezaLogController.trackLanmeza("activities:task-list:only-available-todo", track)
                    }

                    return@map filterList

                }
                .observeOn(scheduler.mainThread())
                .subscribe({
                    super.upDateFilter(list)
                }, {
                    // Errors in the rebuild are reported through the filter LiveData, and the base
                    // update is skipped.
                    _filter.value = Event.error(it)
                })
                .addTo(disposables)
    }

    /**
     * Sends only the defaults, so the filters offered do not depend on the current selections.
     */
    override fun getFilters() {
        getTaskGroupFilterUseCase.execute(defaultOptions)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    _filter.value = it
                }
                .addTo(disposables)

    }

    /**
     * Posts every event from the use case, loading and errors included, to finishTaskGroup.
     */
    fun sendFinishTaskGroup(taskGroupId: String, captcha: String = "") {
        sendFinishTaskGroupUseCase.execute(taskGroupId, captcha)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    finishTaskGroup.postValue(it)
                }.addTo(disposables)
    }

}
