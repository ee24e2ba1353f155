/*
 * Wires the notification feature into Koin by registering, inside one named scope, the view model,
 * the list use case and a data chain. In that chain the repository uses remote data, which uses an
 * API client built by a client factory. The factory takes its base URL from the scoped environment
 * and its interceptor from the same scope.
 */
package net.lanmeza.android.identity.presentation.notification

import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.data.notification.NotificationRepository
import net.lanmeza.android.identity.data.notification.remote.INotificationRemoteData
import net.lanmeza.android.identity.data.notification.remote.NotificationRemoteData
import net.lanmeza.android.identity.data.notification.remote.api.INotificationApiClient
import net.lanmeza.android.identity.data.remote.AccountInterceptor
import net.lanmeza.android.identity.data.remote.AccountRemoteClientFactory
import net.lanmeza.android.identity.data.remote.IdentityEnvironment
import net.lanmeza.android.identity.domain.notification.INotificationRepository
import net.lanmeza.android.identity.domain.notification.usecase.GetNotificationListUseCase
import net.lanmeza.android.identity.domain.util.AppScheduler
import net.lanmeza.android.identity.domain.util.IScheduler

import org.koin.android.experimental.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.experimental.builder.scopedBy
import org.koin.experimental.builder.single

/**
 * Name of the scope; a scope with this name must be open before the view model or its scoped
 * dependencies can be resolved.
 */
const val NOTIFICATION_SCOPE = "notificationScope"

val notificationModule = module {
    scope(named(NOTIFICATION_SCOPE)) {
        viewModel<NotificationViewModel>()

//        Domain layer
        single<GetNotificationListUseCase>()

        // Data layer
        scopedBy<INotificationRepository, NotificationRepository>()
        scopedBy<INotificationRemoteData, NotificationRemoteData>()
        scoped<INotificationApiClient> {
            // Declaration order does not matter here, because Koin resolves get only when this
            // definition is first created.
            get<AccountRemoteClientFactory>().createClient(INotificationApiClient::class)
        }
        scoped {
            val env = get<IdentityEnvironment>()
            // The third argument is true for every environment except RELEASE.
            AccountRemoteClientFactory(
                env.notificationUrl,
                get<AccountInterceptor>(),
                AuthenticationSettings.ENVIRONMENT != IdentityEnvironment.RELEASE
            )
        }
        scopedBy<IScheduler, AppScheduler>()
        // The environment is read from AuthenticationSettings once per scope instance, on first
        // resolution.
        scoped<IdentityEnvironment> { AuthenticationSettings.ENVIRONMENT }
        scoped {
            // Passes a JSON content type and an API key string; this interceptor instance is the
            // one injected into the client factory above.
            AccountInterceptor("application/json", "YOUR_API_KEY")
        }
    }
}
