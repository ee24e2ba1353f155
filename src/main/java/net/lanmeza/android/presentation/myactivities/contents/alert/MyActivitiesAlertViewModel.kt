/*
 * Loads a user's alert activities, keeps the unfiltered list and per-status counters, and narrows
 * that list by subject and then by status for the view. The other features read activitiesList,
 * which starts empty, so getAlertActivities must deliver data before the subject dialog or
 * filtering has anything to work on. A filter pass chains the subject use case into the status use
 * case. Counters are refreshed from the subject-filtered result, and the status-filtered list goes
 * to filteredActivities. The four status flags act as mutually exclusive toggles, and
 * selectedStatus mirrors the one that is on, or NONE.
 */
package net.lanmeza.android.presentation.myactivities.contents.alert

import android.content.Context

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity
import net.lanmeza.android.domain.myactivities.usecase.alert.FilterActivityByStatusUseCase
import net.lanmeza.android.domain.myactivities.usecase.alert.FilterActivityBySubjectUseCase
import net.lanmeza.android.domain.myactivities.usecase.alert.GetActivitiesSubjectsUseCase
import net.lanmeza.android.domain.myactivities.usecase.alert.GetMyAlertActivitiesUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MyActivitiesAlertViewModel(
    scheduler: ISchedulerProvider,
    context: Context?,
    private val getActivitiesSubjects: GetActivitiesSubjectsUseCase,
    private val getMyAlertActivitiesUseCase: GetMyAlertActivitiesUseCase,
    private val filterActivityBySubject: FilterActivityBySubjectUseCase,
    private val filterActivityByStatus: FilterActivityByStatusUseCase
) : BaseViewModel(scheduler) {
    /**
     * Falls back to an empty string when context is null; it is the initial subject label.
     */
    private val subjectDefaultValue = context?.getString(R.string.subject_filter_default) ?: ""
    /**
     * Counter texts are set from the full load and then overwritten by every filter pass with
     * subject-filtered counts.
     */
    var notReviewedNumber: ObservableField<String> = ObservableField("")
    var reviewedNumber: ObservableField<String> = ObservableField("")
    var expiresSoonNumber: ObservableField<String> = ObservableField("")
    var expiredNumber: ObservableField<String> = ObservableField("")

    /**
     * Starts true so the screen shows loading before the first event arrives.
     */
    var loading: ObservableBoolean = ObservableBoolean(true)
    var refreshing: ObservableBoolean = ObservableBoolean(false)
    var expiredSoonFilterSelected: ObservableBoolean = ObservableBoolean(false)
    var notAnsweredFilterSelected: ObservableBoolean = ObservableBoolean(false)
    var reviewedFilterSelected: ObservableBoolean = ObservableBoolean(false)
    var expiredFilterSelected: ObservableBoolean = ObservableBoolean(false)
    var selectedSubjectName: ObservableField<String> = ObservableField(subjectDefaultValue)
    /**
     * Starts idle so observers get neither data nor an error before the first load.
     */
    private val _activities: MutableLiveData<Event<List<ActivityItem>>> =
        MutableLiveData<Event<List<ActivityItem>>>()
            .apply { value = Event.idle() }
    /**
     * Unfiltered list from the last successful load. It is the source for both the subject dialog
     * and every filter pass.
     */
    private var activitiesList: List<ActivityItem> = mutableListOf()
    val activities: LiveData<Event<List<ActivityItem>>>
        get() = _activities

    private val _subjectFilter: MutableLiveData<Event<Filter>> =
        MutableLiveData<Event<Filter>>().apply { value = Event.idle() }
    val subjectFilter: LiveData<Event<Filter>>
        get() = _subjectFilter

    private val _filteredActivities: MutableLiveData<Event<List<ActivityItem>>> =
        MutableLiveData<Event<List<ActivityItem>>>().apply { value = Event.idle() }
    val filteredActivities: LiveData<Event<List<ActivityItem>>>
        get() = _filteredActivities

    /**
     * Current selections are passed together on every filter pass, so changing one keeps the
     * other.
     */
    private var selectedSubjectId: String = ""
    private var selectedStatus: ContentStatus = ContentStatus.NONE

    /**
     * Builds the filter from activitiesList, so it reflects only data already loaded. There is no
     * subscribeOn, so upstream work runs on the caller's thread. Error is posted without a reset
     * to idle, and any other event kind is ignored.
     */
    fun getSubjectFilter(defaultSubject: String, headerTitle: String) {
        getActivitiesSubjects.execute(activitiesList, defaultSubject, headerTitle)
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    // Back to idle once delivered, so an observer added later (a recreated view)
                    // does not open the subject dialog again.
                    is Event.Data -> _subjectFilter.run { value = Event.data(event.data); value = Event.idle() }
                    is Event.Error -> _subjectFilter.value = Event.error(event.error)
                    else -> Unit
                }
            }.addTo(disposables)
    }

    /**
     * showLoading picks the indicator. For example, reloadData passes false, so a Loading event
     * sets loading=false and refreshing=true.
     */
    fun getAlertActivities(userId: String, showLoading: Boolean = true) {
        getMyAlertActivitiesUseCase.execute(userId, true)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        // Stored before posting so later filter calls use the new list.
                        // filteredActivities is not recomputed here; applyFilters must run again
                        // for that.
                        activitiesList = event.data.activitiesItem
                        notReviewedNumber.set(event.data.numberOfNotAnswered.toString())
                        reviewedNumber.set(event.data.numberOfReviewed.toString())
                        expiresSoonNumber.set(event.data.numberOfExpiresSoon.toString())
                        expiredNumber.set(event.data.numberOfExpired.toString())
                        _activities.value = Event.data(event.data.activitiesItem)
                        loading.set(false)
                        refreshing.set(false)
                    }
                    is Event.Error -> {
                        // On error the stored list and the counters keep their previous values.
                        _activities.value = Event.error(event.error)
                        loading.set(false)
                        refreshing.set(false)
                    }
                    is Event.Loading -> {
                        // Exactly one of the two indicators is on while loading.
                        loading.set(showLoading)
                        refreshing.set(!showLoading)
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Reapplies the current subject and status to the stored list, for example after fresh data
     * arrives.
     */
    fun applyFilters() {
        applyFilters(activitiesList, selectedSubjectId, selectedStatus)
    }

    private fun applyFilters(
        activities: List<ActivityItem>,
        subjectId: String,
        status: ContentStatus
    ) {
        // The counters are set after the subject filter only, so they give per-status totals
        // within the chosen subject, whatever status is selected.
        filterActivityBySubject.execute(activities, subjectId)
            .doOnNext {
                when (it) {
                    is Event.Data -> {
                        notReviewedNumber.set(it.data.numberOfNotAnswered.toString())
                        reviewedNumber.set(it.data.numberOfReviewed.toString())
                        expiresSoonNumber.set(it.data.numberOfExpiresSoon.toString())
                        expiredNumber.set(it.data.numberOfExpired.toString())
                    }
                    else -> Observable.just(it)
                }
            }
            .flatMap {
                // Only Data continues into the status filter; Error and Loading events pass
                // through unchanged to the subscriber.
                when (it) {
                    is Event.Data -> filterActivityByStatus.execute(it.data.activitiesItem, status)
                    else -> Observable.just(it)
                }
            }
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {

                        // The loading flag is shared with getAlertActivities, so whichever stream
                        // emits last decides its value.
                        loading.set(false)
                        _filteredActivities.value = Event.data(event.data.activitiesItem)
                    }
                    is Event.Error -> {
                        loading.set(false)
                        _filteredActivities.value = Event.error(event.error)
                    }
                    is Event.Loading -> {
                        loading.set(true)
                    }
                }
            }.addTo(disposables)
    }

    /**
     * The name is only for display; filtering uses the id together with the current status.
     */
    fun applySubjectFilter(subjectId: String, subjectName: String) {
        selectedSubjectId = subjectId
        selectedSubjectName.set(subjectName)
        applyFilters(activitiesList, selectedSubjectId, selectedStatus)
    }

    /**
     * The toggle runs first so that selectedStatus is already updated when the filter is applied.
     */
    fun applyStatusFilter(status: ContentStatus) {
        selectStatusFilter(status)
        applyFilters(activitiesList, selectedSubjectId, selectedStatus)
    }

    /**
     * Uses the refreshing indicator instead of the full loading state.
     */
    fun reloadData(userId: String) {
        getAlertActivities(userId, false)
    }

    // Toggles the chosen status filter; selecting an already selected one resets to NONE
    private fun selectStatusFilter(status: ContentStatus) {
        when (status) {
            // NONE leaves every flag and selectedStatus as they were.
            ContentStatus.NONE -> Unit
            ContentStatus.EXPIRED_SOON -> {
                // The flag is read before it is flipped. Tapping EXPIRED_SOON while it is on gives
                // NONE and clears it. Tapping it while off gives EXPIRED_SOON, sets it and clears
                // the other three.
                selectedStatus = when (expiredSoonFilterSelected.get()) {
                    true -> ContentStatus.NONE
                    else -> status
                }
                setExpiredSoonFilter(!expiredSoonFilterSelected.get())
            }
            ContentStatus.REVIEWED -> {
                selectedStatus = when (reviewedFilterSelected.get()) {
                    true -> ContentStatus.NONE
                    else -> status
                }
                setReviewedFilter(!reviewedFilterSelected.get())
            }
            ContentStatus.EXPIRED -> {
                selectedStatus = when (expiredFilterSelected.get()) {
                    true -> ContentStatus.NONE
                    else -> status
                }
                setExpiredFilter(!expiredFilterSelected.get())
            }
            ContentStatus.NOT_ANSWERED -> {
                selectedStatus = when (notAnsweredFilterSelected.get()) {
                    true -> ContentStatus.NONE
                    else -> status
                }
                setNotAnsweredFilter(!notAnsweredFilterSelected.get())
            }
            else -> Unit
        }
    }

    /**
     * Setting true clears the other three flags; setting false touches only this one. That is why
     * the mutual calls, which always pass false, do not recurse further.
     */
    private fun setExpiredSoonFilter(value: Boolean) {
        expiredSoonFilterSelected.set(value)
        if (value) {
            setNotAnsweredFilter(!value)
            setReviewedFilter(!value)
            setExpiredFilter(!value)
        }
    }

    /**
     * Same exclusive rule as setExpiredSoonFilter.
     */
    private fun setNotAnsweredFilter(value: Boolean) {
        notAnsweredFilterSelected.set(value)
        if (value) {
            setExpiredSoonFilter(!value)
            setReviewedFilter(!value)
            setExpiredFilter(!value)
        }
    }

    /**
     * Same exclusive rule as setExpiredSoonFilter.
     */
    private fun setReviewedFilter(value: Boolean) {
        reviewedFilterSelected.set(value)
        if (value) {
            setExpiredSoonFilter(!value)
            setNotAnsweredFilter(!value)
            setExpiredFilter(!value)
        }
    }

    /**
     * Same exclusive rule as setExpiredSoonFilter.
     */
    private fun setExpiredFilter(value: Boolean) {
        expiredFilterSelected.set(value)
        if (value) {
            setExpiredSoonFilter(!value)
            setNotAnsweredFilter(!value)
            setReviewedFilter(!value)
        }
    }

}
