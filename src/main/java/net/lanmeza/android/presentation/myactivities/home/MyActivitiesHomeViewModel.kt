/*
 * Chains two use cases into the one stream that feeds showMaterialTabToUser. The first checks
 * whether the user's networks include a default network. Only a Data(true) result leads to the
 * materials check for personId; every other event goes through unchanged. The work runs on the
 * background scheduler, results are posted on the main thread, and the subscription is kept in
 * disposables.
 */
package net.lanmeza.android.presentation.myactivities.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.usecase.home.CheckBelongingEducationNetwork
import net.lanmeza.android.domain.myactivities.usecase.home.CheckMaterialAvailabilityUseCase
import net.lanmeza.android.domain.user.model.NetworkItem
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

/**
 * Decides whether the home screen shows the materials tab: only users of one of the default
 * education networks are asked about, and then the server says whether they have materials.
 */
class MyActivitiesHomeViewModel(
    scheduler: ISchedulerProvider,
    private val checkMaterialAvailabilityUseCase: CheckMaterialAvailabilityUseCase,
    private val checkBelongingEducationNetwork: CheckBelongingEducationNetwork,
    val homeStatusView: HomeStatusView
) : BaseViewModel(scheduler) {

    /**
     * Starts idle, so observers get a defined state before any check runs.
     */
    private val _showMaterialTabToUser = MutableLiveData<Event<Boolean>>().apply { value = Event.idle() }
    val showMaterialTabToUser: LiveData<Event<Boolean>>
        get() = _showMaterialTabToUser

    fun checkMaterialAvailability(personId: String, networks: List<NetworkItem>?, defaultNetworks: List<String>) {
        // A null network list is checked as an empty one.
        checkBelongingEducationNetwork.execute(networks ?: emptyList(), defaultNetworks)
            .flatMap {
                // For example, Data(false) or an error from the network check is emitted as it is,
                // so no materials request is made.
                if (it is Event.Data && it.data) checkMaterialAvailabilityUseCase.execute(personId)
                else Observable.just(it)
            }
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { _showMaterialTabToUser.value = it }
            .addTo(disposables)
    }
}
