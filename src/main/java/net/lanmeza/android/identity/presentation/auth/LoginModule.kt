/*
 * Builds the login feature's object graph with Koin inside a named scope, so every definition
 * lives only as long as a scope instance opened under LOGIN_SCOPE. The view model reaches the use
 * cases, which reach the repository, which combines local and remote data. The remote side calls
 * an API client made by a factory from the environment's URL, an interceptor and a converter.
 * Definitions resolve lazily on get, so their order in the block does not matter.
 */
package net.lanmeza.android.identity.presentation.auth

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
import net.lanmeza.android.identity.data.remote.converter.AccountGraphConverter
import net.lanmeza.android.identity.domain.auth.ILoginRepository
import net.lanmeza.android.identity.domain.auth.usecase.GetLoginUrlUseCase
import net.lanmeza.android.identity.domain.auth.usecase.GetUserAccountUseCase
import net.lanmeza.android.identity.domain.auth.usecase.LoginUseCase
import net.lanmeza.android.identity.domain.auth.usecase.LogoutUseCase
import net.lanmeza.android.identity.domain.auth.usecase.ValidateTokenUseCase
import net.lanmeza.android.identity.domain.util.AppScheduler
import net.lanmeza.android.identity.domain.util.IScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.scoped
import org.koin.experimental.builder.scopedBy

/**
 * A scope must be created with this exact name for any definition below to resolve.
 */
const val LOGIN_SCOPE = "loginScope"

val loginModule = module {
    scope(named(LOGIN_SCOPE)) {

        viewModel<LoginViewModel>()

        //Use Cases
        scoped<GetUserAccountUseCase>()
        // Each use case is built through its constructor, one instance per scope instance, shared
        // by everything resolved in that scope.
        scoped<LoginUseCase>()
        scoped<GetLoginUrlUseCase>()
        scoped<LogoutUseCase>()
        scoped<ValidateTokenUseCase>()

        //Repository
        scopedBy<ILoginRepository, LoginRepository>()

        //Local
        scopedBy<ILoginLocalData, LoginLocalData>()

        //Remote
        scopedBy<ILoginRemoteData, LoginRemoteData>()

        // The client is created on first request from the scoped factory, so it shares that
        // factory's URL, interceptor and converter.
        scoped<ILoginApiClient> { get<AccountRemoteClientFactory>().createClient(ILoginApiClient::class) }
        // The third argument is true for every environment except RELEASE. androidContext() fails
        // unless Koin was started with an Android context.
        scoped { AccountRemoteClientFactory(get<IdentityEnvironment>().apiUrl, get<AccountInterceptor>(), AuthenticationSettings.ENVIRONMENT != IdentityEnvironment.RELEASE, AccountGraphConverter.create(androidContext())) }

        scopedBy<IScheduler, AppScheduler>()

        // Supplies the IdentityEnvironment whose apiUrl the factory reads.
        scoped { AuthenticationSettings.ENVIRONMENT }

        scoped { AccountInterceptor("application/json", "YOUR_API_KEY") }
    }
}
