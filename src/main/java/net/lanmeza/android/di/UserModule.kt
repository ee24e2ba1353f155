/*
 * Registers the user feature's Koin bindings: a UserHelper built when Koin starts, use cases and
 * data sources created fresh per lookup, and one repository shared by every caller. The builder
 * forms construct their classes by resolving each constructor parameter from the same Koin graph.
 */
package net.lanmeza.android.di

import net.lanmeza.android.data.user.UserRepository
import net.lanmeza.android.data.user.local.IUserLocalData
import net.lanmeza.android.data.user.local.UserLocalData
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.user.remote.IUserRemoteData
import net.lanmeza.android.data.user.remote.UserRemoteData
import net.lanmeza.android.data.user.remote.api.IUserApiClient
import net.lanmeza.android.domain.user.IUserRepository
import net.lanmeza.android.domain.user.usecase.DeleteUserUseCase
import net.lanmeza.android.domain.user.usecase.GetUserUseCase
import net.lanmeza.android.domain.user.usecase.SendDeviceInfoUseCase
import net.lanmeza.android.domain.user.usecase.SyncUserDataUseCase
import net.lanmeza.android.presentation.user.UserHelper

import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.factoryBy
import org.koin.experimental.builder.singleBy

val userModule = module {
    // createdAtStart builds this instance as Koin starts rather than on first lookup; each get()
    // resolves by parameter type, so all four need bindings.
    single(createdAtStart = true) {
        UserHelper(
            androidApplication(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Each resolution creates a new instance.
    factory<GetUserUseCase>()

    factory<SyncUserDataUseCase>()

    factory<SendDeviceInfoUseCase>()

    factory<DeleteUserUseCase>()

    // One UserRepository instance, looked up through the IUserRepository type.
    singleBy<IUserRepository, UserRepository>()

    factoryBy<IUserLocalData, UserLocalData>()

    factoryBy<IUserRemoteData, UserRemoteData>()

    // Single instance, so every user data source shares one API client; it needs a
    // RemoteClientFactory registered under the "LanmezaRemoteClientFactory" qualifier.
    single<IUserApiClient> {
        get<RemoteClientFactory>(named("LanmezaRemoteClientFactory")).createClient(IUserApiClient::class)
    }
}
