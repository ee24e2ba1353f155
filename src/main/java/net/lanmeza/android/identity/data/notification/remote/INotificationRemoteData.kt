/*
 * Supplies the notification list from a remote source as an RxJava Single that emits once.
 */
package net.lanmeza.android.identity.data.notification.remote

import io.reactivex.Single

import net.lanmeza.android.identity.domain.notification.model.NotificationList

interface INotificationRemoteData {

    fun fetchNotificationList(): Single<NotificationList>

}
