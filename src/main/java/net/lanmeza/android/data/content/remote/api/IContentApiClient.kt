package net.lanmeza.android.data.content.remote.api

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.content.remote.response.ContentListResponse
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.data.content.remote.response.filter.ContentFilterResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit service for contents. The endpoint is a content path as the screens build it: a type's
 * machine name ("exams") or an item of it ("chapters/7/"), followed by a sub-list ("chapters/7/questions").
 */
interface IContentApiClient {

    @GET("contents")
    fun fetchContentTypeList(): Single<ContentListResponse<ContentType>>

    /**
     * encoded = true keeps the slashes in endpoint, so "chapters/7/questions" stays a
     * multi-segment path instead of becoming one escaped segment.
     */
    @GET("filters/contents/{endpoint}")
    fun fetchContentFilters(@Path("endpoint", encoded = true) endpoint: String): Single<ContentFilterResponse>

    /**
     * This is the same path as fetchContent; the two differ only in the query map and the response
     * type. Each query value is sent as its string form.
     */
    @GET("contents/{endpoint}")
    fun fetchContentList(@Path("endpoint", encoded = true) endpoint: String,
                         @QueryMap queryOptions: HashMap<String, Any>): Single<ContentListResponse<ContentItem>>

    @GET("contents/{endpoint}")
    fun fetchContent(@Path("endpoint", encoded = true) endpoint: String): Single<ContentItem>
}
