/*
 * Serves the notification list to the domain layer by delegating to the injected remote data
 * source.
 */
package net.lanmeza.android.identity.data.notification

import io.reactivex.Single
import net.lanmeza.android.identity.data.notification.remote.INotificationRemoteData
import net.lanmeza.android.identity.domain.notification.INotificationRepository
import net.lanmeza.android.identity.domain.notification.model.NotificationList

class NotificationRepository(private val remoteData: INotificationRemoteData) :
    INotificationRepository {
    /**
     * The remote Single is returned as it is, so its errors and threading reach the caller
     * unchanged.
     */
    override fun fetchNotificationList(): Single<NotificationList> =
        remoteData.fetchNotificationList()
}
