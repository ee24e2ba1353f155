/*
 * Koin wires the profile feature's object graph inside one named scope. The view model resolves
 * its collaborators from that scope. The API client is built by a client factory, which takes the
 * environment's API URL and an interceptor. Scoped definitions yield one instance per scope
 * instance.
 */
package net.lanmeza.android.identity.presentation.profile

import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.data.profile.ProfileRepository
import net.lanmeza.android.identity.data.profile.remote.IProfileRemoteData
import net.lanmeza.android.identity.data.profile.remote.ProfileRemoteData
import net.lanmeza.android.identity.data.profile.remote.api.IProfileApiClient
import net.lanmeza.android.identity.data.remote.AccountInterceptor
import net.lanmeza.android.identity.data.remote.AccountRemoteClientFactory
import net.lanmeza.android.identity.data.remote.IdentityEnvironment
import net.lanmeza.android.identity.domain.profile.IProfileRepository
import net.lanmeza.android.identity.domain.profile.usecase.ProcessCodeUseCase
import net.lanmeza.android.identity.domain.util.AppScheduler
import net.lanmeza.android.identity.domain.util.IScheduler
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.scopedBy
import org.koin.experimental.builder.single

val profileModule = module {

    scope(named(PROFILE_SCOPE)) {

        // Callers must pass the user token as a definition parameter, for example
        // parametersOf(token), when resolving the view model.
        viewModel { (userToken: String) -> ProfileViewModel(get(), get(), userToken) }
        // Declared on the enclosing module, not on the profile scope
        single<ProcessCodeUseCase>()

        scopedBy<IProfileRepository, ProfileRepository>()

        scopedBy<IProfileRemoteData, ProfileRemoteData>()

        scoped<IProfileApiClient> {
            // Resolved lazily from the scoped factory, so each scope instance shares one client.
            get<AccountRemoteClientFactory>().createClient(IProfileApiClient::class)
        }

        scoped {
            // The third argument is true for every environment except RELEASE.
            AccountRemoteClientFactory(get<IdentityEnvironment>().apiUrl,
                    get<AccountInterceptor>(),
                    AuthenticationSettings.ENVIRONMENT != IdentityEnvironment.RELEASE
            )
        }

        scopedBy<IScheduler, AppScheduler>()

        // Exposes the environment so the factory above can resolve IdentityEnvironment.
        scoped { AuthenticationSettings.ENVIRONMENT }

        scoped {
            AccountInterceptor("application/json", "YOUR_API_KEY")
        }
    }
}

/**
 * Scope name used when creating or looking up this scope.
 */
const val PROFILE_SCOPE = "profileScope"
