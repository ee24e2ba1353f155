/*
 * Wires the Koin bindings for the home screen of my activities: the view model, its use cases and
 * status view, an app-wide repository, remote data, the API client and a list of default network
 * names. The view model and the use cases get their constructor arguments from whatever bindings
 * are loaded, including the repository and remote data declared here. The remote data needs the
 * named "apsVersion" value and the query formatter from other modules.
 */
package net.lanmeza.android.presentation.myactivities.module

import net.lanmeza.android.data.myactivities.remote.IMyActivitiesRemoteData
import net.lanmeza.android.data.myactivities.remote.MyActivitiesRemoteData
import net.lanmeza.android.data.myactivities.remote.api.IMyActivitiesApiClient
import net.lanmeza.android.data.myactivities.MyActivitiesRepository
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.domain.myactivities.IMyActivitiesRepository
import net.lanmeza.android.domain.myactivities.usecase.home.CheckBelongingEducationNetwork
import net.lanmeza.android.domain.myactivities.usecase.home.CheckMaterialAvailabilityUseCase
import net.lanmeza.android.presentation.myactivities.home.HomeStatusView
import net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeViewModel

import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy

const val RATE_PREF = "rate"

val myActivitiesHomeModule = module {
    // Constructor-injected definitions resolved by reflection
    viewModel<MyActivitiesHomeViewModel>()
    // Each lookup builds a new use case; none of them is cached.
    factory<CheckMaterialAvailabilityUseCase>()
    factory<CheckBelongingEducationNetwork>()
    // A factory as well, so each lookup gets its own HomeStatusView and no status object is shared
    // between lookups.
    factory<HomeStatusView>()

    // One repository instance app-wide, injected wherever IMyActivitiesRepository is requested.
    singleBy<IMyActivitiesRepository, MyActivitiesRepository>()
    // Explicit builder because apsVersion needs a named qualifier; bind also exposes it as
    // IMyActivitiesRemoteData.
    factory {
        MyActivitiesRemoteData(
            apiClient = get(),
            apiVersion = get(named("apsVersion")),
            queryFormatter = get()
        )
    } bind IMyActivitiesRemoteData::class
    // Single: the API client is built once from the named APS factory and shared by every
    // MyActivitiesRemoteData instance.
    single<IMyActivitiesApiClient> { get<RemoteClientFactory>(named("APSRemoteClientFactory")).createClient(IMyActivitiesApiClient::class) }

    // Named list so it doesn't collide with other List<String> bindings; being a factory, each
    // injection gets a fresh list instance.
    factory<List<String>>(named("defaultNetworks")) { listOf("ph", "Sistema PH", "Salta") }
}
