/*
 * Retrofit endpoint declarations for announcements and their types. Each request sends the v3
 * vendor Accept header and emits the parsed body as a Single. Paths are relative, so they resolve
 * against the client's base URL.
 */
package net.lanmeza.android.data.message.remote.api

import io.reactivex.Single

import net.lanmeza.android.data.message.remote.response.MessageListResponse
import net.lanmeza.android.data.message.remote.response.MessageResponse
import net.lanmeza.android.domain.message.model.AnnouncementType

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface IMessageApiClient {

    @Headers("Accept: vnd.lanmeza.api.v3+json")
    @GET(value = "announcements_users")
    fun fetchListMessage(@QueryMap queryOptions: HashMap<String, Any?>): Single<MessageListResponse>

    /**
     * The id fills the {announcement_id} segment, so 42 requests announcements_users/42.
     */
    @Headers("Accept: vnd.lanmeza.api.v3+json")
    @GET(value = "announcements_users/{announcement_id}")
    fun fetchMessage(@Path("announcement_id") messageId: Int): Single<MessageResponse>

    @Headers("Accept: vnd.lanmeza.api.v3+json")
    @GET(value = "announcements_types")
    fun fetchListAnnouncementType(): Single<List<AnnouncementType>>
}
