/*
 * Backs the screens for one content list. It loads the list, its performance, the contents
 * filtered by a status, the status filter options and whether a date-time limit warning applies,
 * each through a use case run on the background scheduler and observed on the main thread. Results
 * reach the view as Event values in LiveData, while loading, refreshing and pendency counts live
 * in data-binding observables. The selected status filter id is the shared state: setUpFilter and
 * applyNewSubjectFilter write it, and loadContentList and setPendenciesInfo read it through
 * getStatus, so the filter must be set before contents are loaded.
 */
package net.lanmeza.android.presentation.myactivities.contents.content

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo
import net.lanmeza.android.domain.myactivities.usecase.content.GetContentsUseCase
import net.lanmeza.android.domain.myactivities.usecase.content.GetNumberOfPendentContentsUseCase
import net.lanmeza.android.domain.myactivities.usecase.content.GetPerformanceUseCase
import net.lanmeza.android.domain.myactivities.usecase.content.GetSeenContentsUseCase
import net.lanmeza.android.domain.myactivities.usecase.contentlist.GetContentListUseCase
import net.lanmeza.android.domain.myactivities.usecase.filter.GetContentListStatusFilterUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MyActivitiesContentsViewModel(
    scheduler: ISchedulerProvider,
    private val getPerformanceUseCase: GetPerformanceUseCase,
    private val getContentsUseCase: GetContentsUseCase,
    private val getNotSeenContentsUseCase: GetSeenContentsUseCase,
    private val getContentListStatusFilterUseCase: GetContentListStatusFilterUseCase,
    private val getNumberOfPendentContents: GetNumberOfPendentContentsUseCase,
    private val getContentListUseCase: GetContentListUseCase,
) : BaseViewModel(scheduler) {

    /**
     * Each LiveData here starts as Event.idle(), so observers get a defined value before any
     * request has run.
     */
    private val _filteredContents: MutableLiveData<Event<List<ContentInfo>>> =
        MutableLiveData<Event<List<ContentInfo>>>().also {
            it.value = Event.idle()
        }

    private val _statusFilter: MutableLiveData<Event<Filter>> =
        MutableLiveData<Event<Filter>>().also {
            it.value = Event.idle()
        }

    private val _showDateTimeLimitWarning: MutableLiveData<Event<Boolean>> =
        MutableLiveData<Event<Boolean>>().also {
            it.value = Event.idle()
        }

    private val _contentList: MutableLiveData<Event<List<ContentList>>> =
        MutableLiveData<Event<List<ContentList>>>().also {
            it.value = Event.idle()
        }

    private val _performance: MutableLiveData<Event<ContentListPerformance>> =
        MutableLiveData<Event<ContentListPerformance>>().also {
            it.value = Event.idle()
        }

    /**
     * Shared by getContentInfo, getContents and shouldShowWarningScreen; it starts true, so the
     * view shows progress until one of them reports data or an error.
     */
    var loading: ObservableBoolean = ObservableBoolean(true)
    var refreshing: ObservableBoolean = ObservableBoolean(false)
    var selectedStatusFilterName: ObservableField<String> = ObservableField()
    /**
     * Holds the ordinal of a ContentStatus as a string, starting at NOT_ANSWERED; getStatus turns
     * it back into the enum.
     */
    private val selectedStatusFilterId: ObservableField<String> =
        ObservableField(ContentStatus.NOT_ANSWERED.ordinal.toString())

    /**
     * These three are written only by setPendenciesInfo; showPendenciesInfo turns true only after
     * a pending count arrives.
     */
    val showPendenciesInfo: ObservableBoolean = ObservableBoolean(false)
    val totalContentsNumber: ObservableInt = ObservableInt(0)
    val pendentsContentsNumber: ObservableInt = ObservableInt(0)

    val contentList: LiveData<Event<List<ContentList>>>
        get() = _contentList

    val performance: LiveData<Event<ContentListPerformance>>
        get() = _performance

    val filteredContents: LiveData<Event<List<ContentInfo>>>
        get() = _filteredContents

    val statusFilter: LiveData<Event<Filter>>
        get() = _statusFilter

    val showDateTimeLimitWarning: LiveData<Event<Boolean>>
        get() = _showDateTimeLimitWarning


    /**
     * Loads the list named by listId and publishes only its contentList part; Loading raises the
     * shared loading flag and either outcome clears it.
     */
    fun getContentInfo(listId: String) {
        getContentListUseCase
            .execute(listId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when(it) {
                    is Event.Data -> {
                        _contentList.value = Event.data(it.data.contentList)
                        loading.set(false)
                    }
                    is Event.Error -> {
                        _contentList.value = Event.error(it.error)
                        loading.set(false)
                    }
                    is Event.Loading -> {
                        loading.set(true)
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Loading events fall through the when unhandled, so this request never touches the loading
     * flag.
     */
    fun getPerformance(listId: String) {
        getPerformanceUseCase
            .execute(listId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when(it) {
                    is Event.Data -> {
                        _performance.value = Event.data(it.data)
                    }
                    is Event.Error -> {
                        _performance.value = Event.error(it.error)
                    }
                }
            }.addTo(disposables)
    }

    /**
     * showLoading picks which indicator a Loading event raises: true shows the full loading state,
     * false the refresh indicator; data or error clears both.
     */
    private fun getContents(
        studentId: String,
        contentListId: String,
        status: ContentStatus,
        showLoading: Boolean = true
    ) {
        getContentsUseCase
            .execute(studentId, contentListId, status)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when(it) {
                    is Event.Data -> {
                        _filteredContents.value = Event.data(it.data)
                        loading.set(false)
                        refreshing.set(false)
                    }
                    is Event.Error -> {
                        _filteredContents.value = Event.error(it.error)
                        loading.set(false)
                        refreshing.set(false)
                    }
                    is Event.Loading -> {
                        loading.set(showLoading)
                        refreshing.set(!showLoading)
                    }

                }
            }.addTo(disposables)
    }

    /**
     * Shows the pending summary only for a nonempty list under the ALL or NOT_ANSWERED status. For
     * example, 10 contents of which the use case counts 3 pending set 3 of 10 and show the info;
     * any other status, an empty list or an error hides it.
     */
    fun setPendenciesInfo(contents: List<ContentInfo>) {
        val status = getStatus()

        if (contents.isNotEmpty() && (status == ContentStatus.ALL || status == ContentStatus.NOT_ANSWERED)) {
            getNumberOfPendentContents
                .execute(contents)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
                .subscribe {
                    when (it) {
                        is Event.Data -> {
                            pendentsContentsNumber.set(it.data.toInt())
                            totalContentsNumber.set(contents.size)
                            showPendenciesInfo.set(true)
                        }
                        is Event.Error -> {
                            showPendenciesInfo.set(false)
                        }
                    }
                }
                .addTo(disposables)
        } else {
            showPendenciesInfo.set(false)
        }
    }

    /**
     * Fetches contents for the status currently held in selectedStatusFilterId, so the result
     * follows the last filter stored.
     */
    fun loadContentList(
        studentId: String,
        contentListId: String,
        showLoading: Boolean
    ) {
        getContents(
            studentId = studentId,
            contentListId = contentListId,
            getStatus(),
            showLoading
        )
    }

    /**
     * Builds the status filter from labels and headerName, then marks the option whose id equals
     * selectedFilterId.
     */
    fun setUpFilter(labels: List<String>, selectedFilterId: Int, headerName: String) {
        getContentListStatusFilterUseCase.execute(labels, headerName)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when (it) {
                    is Event.Data -> {
                        // The selection is stored before the filter is posted, so observers of
                        // statusFilter already see the matching name; if no option matches, the
                        // previous selection stays.
                        findSelectedFilter(it.data.options, selectedFilterId)?.let { selectedFilter ->
                            setFilterInfo(selectedFilter.name, selectedFilter.id)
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
        contentListId: String
    ) {
        // The filter is stored first because loadContentList reads it through getStatus; swapped,
        // the fetch would use the old status.
        setFilterInfo(name, id)
        loadContentList(studentId, contentListId, true)
    }

    fun shouldShowWarningScreen(
        studentId: String,
        contentListId: String
    ) {
        // Runs the use case held as getNotSeenContentsUseCase for this student and list and turns
        // its result into the warning flag.
        getNotSeenContentsUseCase.execute(studentId, contentListId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                when(it) {
                    is Event.Data -> {
                        loading.set(false)
                        
                        // An empty result shows the date-time limit warning.
                        if (it.data.isEmpty()) {
                            _showDateTimeLimitWarning.value = Event.data(true)
                        } else {
                            _showDateTimeLimitWarning.value = Event.data(false)
                        }
                    }
                    is Event.Error -> {
                        // An error clears loading, like the other requests do on error.
                        loading.set(false)
                        _showDateTimeLimitWarning.value = Event.error(it.error)
                    }
                    is Event.Loading -> {
                        loading.set(true)
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Collects sentActivityStudentId from each loaded content; while the latest value is idle,
     * loading or an error, the result is empty.
     */
    fun getCurrentContentsIds(): List<String> {
        val ids: MutableList<String> = mutableListOf()

        _filteredContents.value?.let {
            (it as? Event.Data)?.data?.let { contents ->
                contents.forEach { content ->
                    ids.add(content.sentActivityStudentId)
                }
            }
        }

        return ids
    }

    /**
     * Matches by string, so selectedFilterId 2 matches an option with id "2"; returns null when
     * none matches.
     */
    private fun findSelectedFilter(
        filters: List<FilterOption>,
        selectedFilterId: Int
    ): FilterOption? =
        filters.firstOrNull {
            it.id.equals(selectedFilterId.toString(), ignoreCase = true)
        }

    private fun setFilterInfo(name: String, id: String) {
        selectedStatusFilterName.set(name)
        selectedStatusFilterId.set(id)
    }

    /**
     * Any id that is not one of the four listed ordinals, including null, falls back to ALL.
     */
    private fun getStatus(): ContentStatus =
        when (selectedStatusFilterId.get()) {
            ContentStatus.NOT_ANSWERED.ordinal.toString() -> ContentStatus.NOT_ANSWERED
            ContentStatus.REVIEWED.ordinal.toString() -> ContentStatus.REVIEWED
            ContentStatus.EXPIRED_SOON.ordinal.toString() -> ContentStatus.EXPIRED_SOON
            ContentStatus.EXPIRED.ordinal.toString() -> ContentStatus.EXPIRED
            else -> ContentStatus.ALL
        }
}
