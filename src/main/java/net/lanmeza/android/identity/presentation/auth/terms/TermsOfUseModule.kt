/*
 * Registers with Koin the dependencies of the terms-of-use screen inside one named scope: the view
 * model depends on the terms use case, which reaches the login repository, its local and remote
 * data sources, and an API client. The client comes from a remote client factory built from the
 * environment's API URL, an interceptor and a GraphQL converter. Scoped instances are created
 * lazily on first lookup and shared until the scope closes, so declaration order does not matter.
 */
package net.lanmeza.android.identity.presentation.auth.terms

import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.data.auth.LoginRepository
import net.lanmeza.android.identity.data.auth.local.ILoginLocalData
import net.lanmeza.android.identity.data.auth.local.LoginLocalData
import net.lanmeza.android.identity.data.auth.remote.ILoginRemoteData
import net.lanmeza.android.identity.data.auth.remote.LoginRemoteData
import net.lanmeza.android.identity.data.auth.remote.api.ILoginApiClient
import net.lanmeza.android.identity.data.remote.AccountInterceptor
import net.lanmeza.android.identity.data.remote.AccountRemoteClientFactory
import net.lanmeza.android.identity.data.remote.IdentityEnvironment
import net.lanmeza.android.identity.data.remote.LanmezaTokenManager
import net.lanmeza.android.identity.data.remote.converter.AccountGraphConverter
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.usecase.GetTermsOfUseUseCase
import net.lanmeza.android.identity.domain.util.AppScheduler
import net.lanmeza.android.identity.domain.util.IScheduler
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.scopedBy
import org.koin.experimental.builder.single

/**
 * Scope qualifier; a scope must be opened with this name before any of these scoped instances can
 * be resolved.
 */
const val TERMS_SCOPE = "termsOfUse"

val termsModule = module {
    scope(named(TERMS_SCOPE)) {
        viewModel<TermsOfUseViewModel>()

        // Declared on the enclosing module, not on the scope
        single<GetTermsOfUseUseCase>()

        // Binds the interface to the implementation, filling its constructor arguments from
        // definitions visible to this scope.
        scopedBy<ILoginRepository, LoginRepository>()
        scopedBy<ILoginLocalData, LoginLocalData>()
        scopedBy<ILoginRemoteData, LoginRemoteData>()
        // Delegates creation to the scoped factory below, so every client shares its URL and
        // interceptor.
        scoped<ILoginApiClient> {
            (get<AccountRemoteClientFactory>()).createClient(ILoginApiClient::class)
        }
        scoped {
            AccountRemoteClientFactory(
                baseUrl = get<IdentityEnvironment>().apiUrl,
                interceptor = get<AccountInterceptor>(),
                debug = AuthenticationSettings.ENVIRONMENT != IdentityEnvironment.RELEASE,
                converterGraphql = AccountGraphConverter.create(androidContext())
            )
        }
        scopedBy<IScheduler, AppScheduler>()
        // Exposes the global setting so the factory reads its API URL from the same value used for
        // the debug flag.
        scoped<IdentityEnvironment> {
            AuthenticationSettings.ENVIRONMENT
        }
        scoped {
            AccountInterceptor(
                contentType = "application/json",
                applicationId = "YOUR_CLIENT_ID",
                tokenManager = LanmezaTokenManager.getInstance(androidApplication())
            )
        }
    }

}
