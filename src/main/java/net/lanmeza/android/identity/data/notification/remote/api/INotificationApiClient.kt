/*
 * Retrofit endpoint that GETs a static JSON file of system error notifications.
 */
package net.lanmeza.android.identity.data.notification.remote.api

import io.reactivex.Single

import net.lanmeza.android.identity.data.notification.remote.response.NotificationListResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface INotificationApiClient {

    /**
     * The endpoint value is appended directly after system-error-notifications and before .json,
     * so any separator must be part of the value.
     */
    @GET("static/error-pages/system-error-notifications{endpoint}.json")
    fun getNotificationList(@Path("endpoint") endpoint: String): Single<NotificationListResponse>

}
