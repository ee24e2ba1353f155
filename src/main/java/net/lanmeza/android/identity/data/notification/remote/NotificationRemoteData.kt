package net.lanmeza.android.identity.data.notification.remote

import io.reactivex.Single
import net.lanmeza.android.identity.data.notification.remote.api.INotificationApiClient
import net.lanmeza.android.identity.domain.notification.model.NotificationList

/**
 * Reads the notice file shared by every service (no endpoint suffix).
 */
class NotificationRemoteData(private val apiClient: INotificationApiClient) : INotificationRemoteData {

    /**
     * The reply is mapped to the domain list; failures pass through unchanged.
     */
    override fun fetchNotificationList(): Single<NotificationList> =
        apiClient.getNotificationList("").map { it.toNotificationList() }
}
