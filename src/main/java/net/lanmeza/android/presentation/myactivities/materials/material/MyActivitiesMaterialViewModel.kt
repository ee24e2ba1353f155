/*
 * Loads a user's material list into observable state for the screen and exposes the last result as
 * a plain list. getMaterials(userId, listId, showLoading) runs the use case on the background
 * scheduler and delivers events on the main thread. Each event then updates materialInfo and the
 * two progress flags. The subscription joins the base class's disposables. The no-argument
 * getMaterials reads back whatever materialInfo last held.
 */
package net.lanmeza.android.presentation.myactivities.materials.material

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo
import net.lanmeza.android.domain.myactivities.usecase.material.GetMaterialUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MyActivitiesMaterialViewModel(
    scheduler: ISchedulerProvider,
    private val getMaterialUseCase: GetMaterialUseCase,
    val materialStatusView: MaterialStatusView
) : BaseViewModel(scheduler) {

    /**
     * Starts as an idle event, so observers get a value before any request runs.
     */
    private val _materialInfo =
        MutableLiveData<Event<List<MaterialInfo>>>().apply { value = Event.idle() }

    val materialInfo: LiveData<Event<List<MaterialInfo>>>
        get() = _materialInfo

    var loading = ObservableBoolean(true)
    var refreshing = ObservableBoolean(false)

    /**
     * showLoading picks which indicator a Loading event turns on: true shows the full loading
     * state and false shows the refresh state, as for pull-to-refresh.
     */
    fun getMaterials(userId: String, listId: String, showLoading: Boolean = true) {
        val observable =
            getMaterialUseCase.execute(userId, listId, true)
                .subscribeOn(scheduler.backgroundThread())
                .observeOn(scheduler.mainThread())
        val disposable = observable.subscribe { results ->
            when (results) {
                is Event.Data -> {
                    _materialInfo.value = Event.data(results.data)
                    loading.set(false)
                    refreshing.set(false)
                }
                is Event.Error -> {
                    _materialInfo.value = Event.error(results.error)
                    loading.set(false)
                    refreshing.set(false)
                }
                is Event.Loading -> {
                    // With showLoading = false this sets loading to false and refreshing to true;
                    // with the default true it does the reverse.
                    loading.set(showLoading)
                    refreshing.set(!showLoading)
                }
            }
        }
        disposable.addTo(disposables)
    }

    /**
     * Returns a new list copied from the last Data event, an empty list when the LiveData holds
     * null, and null for any other event type.
     */
    fun getMaterials(): List<MaterialInfo>? {
        val materials = ArrayList<MaterialInfo>()
        when (val data = _materialInfo.value) {
            is Event.Data ->
                materials.addAll(data.data)
            null -> {
            }
            else ->
                return null
        }
        return materials
    }

}
