/*
 * Defines Koin singletons for user info: the remote data class bound to its interface, and the API
 * client built by a named factory.
 */
package net.lanmeza.android.presentation.userinfo

import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.userinfo.remote.IUserInfoRemoteData
import net.lanmeza.android.data.userinfo.remote.UserInfoRemoteData
import net.lanmeza.android.data.userinfo.remote.api.IUserInfoApi
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.singleBy

val userInfoModule = module {
    singleBy<IUserInfoRemoteData, UserInfoRemoteData>()

    single<IUserInfoApi> {
        // A factory must be registered under this name elsewhere, or resolving the API fails.
        get<RemoteClientFactory>(named("UserInfoRemoteClientFactory"))
            .createClient(
            IUserInfoApi::class)
    }
}
