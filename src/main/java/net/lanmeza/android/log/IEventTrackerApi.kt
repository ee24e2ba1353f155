/*
 * Retrofit endpoint that posts a raw JSON body to the base URL root and emits one parsed tracker
 * response.
 */
package net.lanmeza.android.log

import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IEventTrackerApi {
	@Headers("Content-Type: application/json; charset=utf-8")
	@POST("/")
	fun addEvent(@Body data: RequestBody): Single<TrackerResponseAPI>
}
