/*
 * Checks whether any of a user's networks matches one of the given default network names, and
 * emits a loading event and then a data event with the answer.
 */
package net.lanmeza.android.domain.myactivities.usecase.home

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.model.NetworkItem

class CheckBelongingEducationNetwork() {

    fun execute(networks: List<NetworkItem>, defaultNetworks: List<String>): Observable<Event<Boolean>> {
        // The check runs when execute is called, not when the stream is subscribed.
        return Observable.concat(
            Observable.just(Event.loading()),
            belongToEducationNetwork(networks, defaultNetworks)
        )
    }

    private fun belongToEducationNetwork(networks: List<NetworkItem>, defaultNetworks: List<String>): Observable<Event<Boolean>> {
        var belongs = false
        for (network in defaultNetworks) {
            // Names are compared ignoring case, so "Education" matches "education"; with no
            // default names the result stays false.
            if (networks.firstOrNull { it.name.equals(network, ignoreCase = true) } != null)
                belongs = true
        }
        return Observable.just(Event.data(belongs))
    }

}
