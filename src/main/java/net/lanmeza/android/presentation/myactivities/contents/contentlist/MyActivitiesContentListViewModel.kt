/*
 * Loads pages of content lists for a student, teacher, subject and group, and publishes them as
 * events; the selected status filter decides which ContentStatus is requested. Every request goes
 * through getContentList, which subscribes on the background scheduler, handles results on the
 * main thread and adds the subscription to disposables. Fresh loads, searches and filter changes
 * start at offset 0. loadMoreContentList asks for the next page starting at the size of the list
 * already shown, and the result is appended to that list. setUpFilter builds the status filter
 * options and stores the selected name and id that later loads use.
 */
package net.lanmeza.android.presentation.myactivities.contents.contentlist

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo
import net.lanmeza.android.domain.myactivities.usecase.contentlist.GetAllContentListUseCase
import net.lanmeza.android.domain.myactivities.usecase.filter.GetContentListStatusFilterUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MyActivitiesContentListViewModel(
    scheduler: ISchedulerProvider,
    private val getAllContentListUseCase: GetAllContentListUseCase,
    private val getContentListStatusFilterUseCase: GetContentListStatusFilterUseCase
) : BaseViewModel(scheduler) {

    /**
     * Carries the current list or an error. It starts as an idle event, which is not Data, so
     * loadMoreContentList requests nothing before the first data arrives.
     */
    private val _filteredContentList = MutableLiveData<Event<ContentListInfo>>()
    val filteredContentList: LiveData<Event<ContentListInfo>> = _filteredContentList

    private val _statusFilter = MutableLiveData<Event<Filter>>()
    val statusFilter: LiveData<Event<Filter>> = _statusFilter

    var loading = ObservableBoolean(true)
    var refreshing = ObservableBoolean(false)
    var selectedStatusFilterName = ObservableField<String>()
    /**
     * Holds the ordinal of a ContentStatus as a string, starting with NOT_ANSWERED.
     * loadContentList maps it back to a status.
     */
    val selectedStatusFilterId = ObservableField<String>(ContentStatus.NOT_ANSWERED.ordinal.toString())

    private var currentOffset = 0
    /**
     * The total reported by the latest data event. loadMoreContentList stops asking for pages once
     * the shown list reaches this count.
     */
    private var totalRecords = 0

    init {
        _filteredContentList.value = Event.idle()
        _statusFilter.value = Event.idle()
    }

    private fun getContentList(
        studentId: String,
        teacherId: String,
        subjectId: String,
        groupId: String,
        offset: Int,
        textToBeSearched: String,
        status: ContentStatus,
        showLoading: Boolean = true
    ) {

        getAllContentListUseCase
            .execute(
                teacherId = teacherId,
                studentId = studentId,
                subjectId = subjectId,
                groupId = groupId,
                offset = offset,
                textToBeSearched = textToBeSearched,
                status = status
            )
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        // In load-more mode, the new page is appended to a copy of the list
                        // already published, so the emitted event holds the whole list. For
                        // example, 20 shown items plus 20 new ones give 40.
                        if (it.data.loadMoreMode) {
                            val list = getPureContentList()
                            list.addAll(it.data.contentList)
                            it.data.contentList = list
                        }
                        _filteredContentList.value = Event.data(it.data)
                        totalRecords = it.data.totalRecords
                        loading.set(false)
                        // Data and Error events both clear the two indicators, so neither stays on
                        // once a request finishes.
                        refreshing.set(false)
                    }
                    is Event.Error -> {
                        _filteredContentList.value = Event.error(it.error)
                        loading.set(false)
                        refreshing.set(false)
                    }
                    is Event.Loading -> {
                        // While loading, exactly one indicator is set: showLoading true turns on
                        // loading, and false turns on refreshing instead.
                        loading.set(showLoading)
                        refreshing.set(!showLoading)
                    }
                }
            }
            .addTo(disposables)
    }

    private fun loadContentList(
        studentId: String,
        teacherId: String,
        subjectId: String,
        groupId: String,
        offset: Int,
        textToBeSearched: String,
        showLoading: Boolean
    ) {
        // Compares the stored id with each status's ordinal string. An id equal to
        // REVIEWED.ordinal.toString() requests REVIEWED, while null or any unmatched id falls
        // through to ALL.
        when (selectedStatusFilterId.get()) {
            ContentStatus.NOT_ANSWERED.ordinal.toString() -> {
                getContentList(
                    studentId, teacherId, subjectId, groupId, offset,
                    textToBeSearched, ContentStatus.NOT_ANSWERED, showLoading
                )
            }
            ContentStatus.REVIEWED.ordinal.toString() -> {
                getContentList(
                    studentId, teacherId, subjectId, groupId, offset,
                    textToBeSearched, ContentStatus.REVIEWED, showLoading
                )
            }
            ContentStatus.EXPIRED_SOON.ordinal.toString() -> {
                getContentList(
                    studentId, teacherId, subjectId, groupId, offset,
                    textToBeSearched, ContentStatus.EXPIRED_SOON, showLoading
                )
            }
            ContentStatus.EXPIRED.ordinal.toString() -> {
                getContentList(
                    studentId, teacherId, subjectId, groupId, offset,
                    textToBeSearched, ContentStatus.EXPIRED, showLoading
                )
            }
            else -> {
                getContentList(
                    studentId, teacherId, subjectId, groupId, offset,
                    textToBeSearched, ContentStatus.ALL, showLoading
                )
            }
        }
    }

    fun loadContentList(
        studentId: String,
        teacherId: String,
        subjectId: String,
        groupId: String,
        textToBeSearched: String,
        showLoading: Boolean = true
    ) {
        // A full reload always restarts at the first page, replacing rather than extending the
        // shown list.
        currentOffset = 0
        loadContentList(studentId, teacherId, subjectId, groupId, currentOffset, textToBeSearched, showLoading)
    }

    fun loadMoreContentList(
        studentId: String,
        teacherId: String,
        subjectId: String,
        groupId: String,
        textToBeSearched: String
    ) {

        // Requests a page only when data is shown and fewer items are shown than totalRecords. The
        // offset is the shown count: with 20 of 45 shown, the request uses offset 20. If the
        // current value is an error or idle event, nothing is loaded.
        filteredContentList.value?.let {
            if ((it is Event.Data) &&
                ((it.data.contentList.count() < totalRecords))
            ) {
                loadContentList(
                    studentId, teacherId, subjectId, groupId, it.data.contentList.size,
                    textToBeSearched, true
                )
            }
        }
    }

    fun setUpFilter(labels: List<String>, selectedFilterId: Int, headerName: String) {
        getContentListStatusFilterUseCase
            .execute(labels, headerName)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        // The option whose id matches selectedFilterId, ignoring case, becomes the
                        // selection before the filter event is emitted. If no option matches, the
                        // previous name and id stay as they are.
                        findSelectedFilter(it.data.options, selectedFilterId)?.let { selected ->
                            setFilterInfo(selected.name, selected.id)
                        }
                        _statusFilter.value = Event.data(it.data)
                    }
                    is Event.Error -> {
                        _statusFilter.value = Event.error(it.error)
                    }
                }
            }
            .addTo(disposables)
    }

    fun applyNewSubjectFilter(
        studentId: String,
        id: String,
        name: String,
        teacherId: String,
        subjectId: String,
        groupId: String,
        textToBeSearched: String
    ) {
        // Stores the chosen option first, so that loadContentList reads the new id when it picks
        // the status, and then reloads from offset 0.
        setFilterInfo(name, id)
        currentOffset = 0
        loadContentList(studentId, teacherId, subjectId, groupId, currentOffset, textToBeSearched, true)
    }

    fun executeSearch(
        studentId: String,
        teacherId: String,
        subjectId: String,
        groupId: String,
        textToBeSearched: String
    ) {
        currentOffset = 0
        loadContentList(
            studentId, teacherId, subjectId, groupId, currentOffset,
            textToBeSearched, true
        )
    }

    /**
     * Returns the stored id as an Int, or 0 when none is set. toInt throws if the stored id is not
     * numeric.
     */
    fun getFilterId(): Int = if (selectedStatusFilterId.get() == null) 0 else selectedStatusFilterId.get()!!.toInt()

    /**
     * Copies the published list into a new mutable list, so appending never changes the list held
     * by the previous event. Returns an empty list when no data is published.
     */
    private fun getPureContentList(): MutableList<ContentList> {
        val contentList = ArrayList<ContentList>()
        _filteredContentList.value?.let {
            if (it is Event.Data) {
                return it.data.contentList.toMutableList()
            }
        }
        return contentList
    }

    /**
     * Linear search that compares each option id with the decimal form of filterId, ignoring case.
     * Returns the first match, or null if none matches.
     */
    private fun findSelectedFilter(filters: List<FilterOption>, filterId: Int): FilterOption? {
        for (filter in filters) {
            if (filter.id.equals(filterId.toString(), true)) {
                return filter
            }
        }
        return null
    }

    /**
     * Name and id are set together so the label shown and the status requested stay in step.
     */
    private fun setFilterInfo(name: String, id: String) {
        selectedStatusFilterName.set(name)
        selectedStatusFilterId.set(id)
    }
}
