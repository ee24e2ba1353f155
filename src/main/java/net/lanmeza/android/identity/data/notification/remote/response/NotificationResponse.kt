/*
 * Maps one parsed notification entry to the domain Notification, reading contentUrl from the JSON
 * key content_url.
 */
package net.lanmeza.android.identity.data.notification.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.identity.domain.notification.model.Notification

data class NotificationResponse(
    val service: String? = null,
    val title: String? = null,
    val body: String? = null,
    @Json(name = "content_url")
    val contentUrl: String? = null
) {

  fun toNotification(): Notification {
    // A missing service, title or body becomes an empty string, but contentUrl stays null when it
    // is absent.
    return Notification(service ?: "", title ?: "", body ?: "", contentUrl)
  }

}
