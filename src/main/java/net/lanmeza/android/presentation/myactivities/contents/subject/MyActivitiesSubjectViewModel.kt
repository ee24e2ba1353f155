/*
 * Loads a user's pending activities through GetPendingActivitiesUseCase and exposes them as an
 * Event LiveData plus data-binding flags. The use case runs on the scheduler's background thread,
 * and its result is applied on the main thread. Every outcome, data or error, clears both
 * inProgress and refreshing. reloadData chooses which of the two flags to raise before the load
 * starts.
 */
package net.lanmeza.android.presentation.myactivities.contents.subject

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.usecase.subject.GetPendingActivitiesUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MyActivitiesSubjectViewModel(scheduler: ISchedulerProvider, private val getPendingActivitiesUseCase: GetPendingActivitiesUseCase) : BaseViewModel(scheduler) {
    var pendingActivities: ObservableField<String> = ObservableField("")
    var inProgress = ObservableBoolean(false)
    var refreshing = ObservableBoolean(false)

    /**
     * Starts as Event.idle() so observers get a defined value before any load finishes.
     */
    private val _activities = MutableLiveData<Event<List<ActivityItem>>>().apply { value = Event.idle() }
    val activities: LiveData<Event<List<ActivityItem>>> get() = _activities

    private var activityList: List<ActivityItem> = ArrayList()


    /**
     * Does not raise either flag itself, so callers that want a loading indicator must go through
     * reloadData.
     */
    fun getPendingActivitiesSubject(userId: String, bringExcludedActivities: Boolean) {
        getPendingActivitiesUseCase.execute(userId, bringExcludedActivities)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread()).subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        _activities.value = Event.data(event.data.activitiesItem)
                        activityList = event.data.activitiesItem
                        // The count becomes the bound text; for example, a pendingActivitiesNumber
                        // of 3 becomes "3".
                        pendingActivities.set(event.data.pendingActivitiesNumber.toString())
                        inProgress.set(false)
                        refreshing.set(false)
                    }
                    is Event.Error -> {
                        _activities.value = Event.error(event.error)
                        inProgress.set(false)
                        refreshing.set(false)
                    }
                }

            }.addTo(disposables)
    }

    /**
     * Exactly one flag is raised: showLoading true gives inProgress true and refreshing false, and
     * false gives the reverse. Excluded activities are always requested.
     */
    fun reloadData(userId: String, showLoading: Boolean = true) {
        inProgress.set(showLoading)
        refreshing.set(!showLoading)
        getPendingActivitiesSubject(userId, true)
    }
}
