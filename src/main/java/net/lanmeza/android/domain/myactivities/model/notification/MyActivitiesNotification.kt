/*
 * Moshi maps the activities_list_id and activities_list_title JSON keys onto a nullable list id
 * and title.
 */
package net.lanmeza.android.domain.myactivities.model.notification

import com.squareup.moshi.Json

data class MyActivitiesNotification(
        @Json(name = "activities_list_id")
        val listId: String?,
        @Json(name = "activities_list_title")
        val listTitle: String?
)
