/*
 * Builds the Koin dependency graph for the pisco feature inside one named scope, where a view
 * model built with a caller-supplied user id receives three resolved dependencies. Repository,
 * remote data and API client are bound to their interfaces, and the API client comes from a client
 * factory set up with the environment's API URL, an interceptor holding a token manager, and a
 * debug flag. Scoped objects live only as long as a scope instance opened under PISCO_SCOPE, so
 * that scope must exist before the view model is requested.
 */
package net.lanmeza.android.identity.presentation.pisco

import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.data.pisco.PiscoRepository
import net.lanmeza.android.identity.data.pisco.remote.IPiscoRemoteData
import net.lanmeza.android.identity.data.pisco.remote.PiscoRemoteData
import net.lanmeza.android.identity.data.pisco.remote.api.IPiscoApiClient
import net.lanmeza.android.identity.data.remote.AccountInterceptor
import net.lanmeza.android.identity.data.remote.AccountRemoteClientFactory
import net.lanmeza.android.identity.data.remote.IdentityEnvironment
import net.lanmeza.android.identity.data.remote.LanmezaTokenManager
import net.lanmeza.android.identity.data.remote.converter.AccountGraphConverter
import net.lanmeza.android.identity.domain.pisco.IPiscoRepository
import net.lanmeza.android.identity.domain.pisco.usecase.GetPiscoCodeUseCase
import net.lanmeza.android.identity.domain.pisco.usecase.ProcessPiscoCodeUseCase
import net.lanmeza.android.identity.domain.util.AppScheduler
import net.lanmeza.android.identity.domain.util.IScheduler

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.scopedBy
import org.koin.experimental.builder.single

/**
 * Same name declares the scope here and must be used to open it.
 */
const val PISCO_SCOPE = "piscoScope"

val piscoModule = module {

    scope(named(PISCO_SCOPE)) {
        // The user id is read by position from the parameters given when the view model is
        // requested.
        viewModel { (userId: Int) ->
            PiscoViewModel(get(), get(), get(), userId)
        }

        // Declared on the enclosing module, built through the first constructor
        single<ProcessPiscoCodeUseCase>()

        single<GetPiscoCodeUseCase>()

        // scopedBy builds the implementation through its constructor, resolving each argument from
        // this scope, and exposes it under the interface type.
        scopedBy<IPiscoRepository, PiscoRepository>()
        scopedBy<IPiscoRemoteData, PiscoRemoteData>()
        scoped<IPiscoApiClient> { get<AccountRemoteClientFactory>().createClient(IPiscoApiClient::class) }

        // The last flag is true for every environment other than RELEASE.
        scoped { AccountRemoteClientFactory(get<IdentityEnvironment>().apiUrl, get<AccountInterceptor>(), AuthenticationSettings.ENVIRONMENT != IdentityEnvironment.RELEASE, AccountGraphConverter.create(androidContext())) }
        scopedBy<IScheduler, AppScheduler>()
        // Resolved so the client factory can read its apiUrl.
        scoped<IdentityEnvironment> { AuthenticationSettings.ENVIRONMENT }
        scoped { AccountInterceptor("application/json", "YOUR_API_KEY", LanmezaTokenManager.getInstance(androidApplication())) }
    }
}
