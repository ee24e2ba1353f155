/*
 * Converts the parsed notification JSON into the domain NotificationList, filling absent fields
 * with defaults.
 */
package net.lanmeza.android.identity.data.notification.remote.response

import net.lanmeza.android.identity.domain.notification.model.NotificationList

data class NotificationListResponse(
        val show: Boolean? = null,
        val notification: List<NotificationResponse>? = null
) {

    /**
     * A missing show flag becomes false and a missing notification array becomes an empty list;
     * each entry is converted with toNotification.
     */
    fun toNotificationList(): NotificationList {
        return NotificationList(
                show ?: false,
                notification?.map {
                    it.toNotification()
                } ?: emptyList()
        )
    }

}
