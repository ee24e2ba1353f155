/*
 * Registers one named Koin scope holding the recover-password view model, its three use cases, and
 * the chain beneath them: repository, remote data, and an API client built by a factory, plus
 * scheduler, environment and interceptor. Every definition is scoped, so each scope instance keeps
 * its own single copy, and types are resolved when first requested rather than in listed order.
 */
package net.lanmeza.android.identity.presentation.recoverpassword

import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.data.recoverpassword.RecoverPasswordRepository
import net.lanmeza.android.identity.data.recoverpassword.remote.IRecoverPasswordRemoteData
import net.lanmeza.android.identity.data.recoverpassword.remote.RecoverPasswordRemoteData
import net.lanmeza.android.identity.data.recoverpassword.remote.api.IRecoverPasswordClient
import net.lanmeza.android.identity.data.remote.AccountInterceptor
import net.lanmeza.android.identity.data.remote.AccountRemoteClientFactory
import net.lanmeza.android.identity.data.remote.IdentityEnvironment
import net.lanmeza.android.identity.data.remote.converter.AccountGraphConverter
import net.lanmeza.android.identity.domain.recoverpassword.IRecoverPasswordRepository
import net.lanmeza.android.identity.domain.recoverpassword.usecase.ChangePasswordByCodeUseCase
import net.lanmeza.android.identity.domain.recoverpassword.usecase.CheckRecoveryPasswordCodeUseCase
import net.lanmeza.android.identity.domain.recoverpassword.usecase.RequestRecoveryPasswordCodeUseCase
import net.lanmeza.android.identity.domain.util.AppScheduler
import net.lanmeza.android.identity.domain.util.IScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.scoped
import org.koin.experimental.builder.scopedBy

/**
 * Callers must open a scope with this exact name to reach any definition below.
 */
const val RECOVER_PASSWORD_SCOPE = "recoverPasswordScope"

val recoverPasswordModule = module {
    scope(named(RECOVER_PASSWORD_SCOPE)) {
        viewModel<RecoverPasswordViewModel>()
        scoped<RequestRecoveryPasswordCodeUseCase>()
        scoped<CheckRecoveryPasswordCodeUseCase>()
        scoped<ChangePasswordByCodeUseCase>()
        // The implementation is built from its constructor and registered under the interface
        // type.
        scopedBy<IRecoverPasswordRepository, RecoverPasswordRepository>()
        scopedBy<IRecoverPasswordRemoteData, RecoverPasswordRemoteData>()
        // Reuses the factory defined next, so this client gets that factory's URL, interceptor and
        // converter.
        scoped {
            get<AccountRemoteClientFactory>().createClient(
                IRecoverPasswordClient::class
            )
        }
        scoped {
            AccountRemoteClientFactory(
                get<IdentityEnvironment>().apiUrl, get<AccountInterceptor>(),
                AuthenticationSettings.ENVIRONMENT !== IdentityEnvironment.RELEASE,
                AccountGraphConverter.create(androidContext())
            )
        }
        scopedBy<IScheduler, AppScheduler>()
        // Provides the IdentityEnvironment whose apiUrl the factory reads.
        scoped { AuthenticationSettings.ENVIRONMENT }
        // Built with a fixed content type and key string; the factory shares this one instance per
        // scope.
        scoped {
            AccountInterceptor(
                "application/json",
                "YOUR_API_KEY"
            )
        }
    }
}
