/*
 * Retrofit uses these declarations for the doubt endpoints, and each call returns an RxJava Single
 * that emits one parsed response or an error. List calls pass their HashMap entries through
 * QueryMap as query parameters, so the caller picks any paging or filter keys. Posting a doubt or
 * a comment sends multipart parts, such as those built by the CommentApi companion helpers.
 */
package net.lanmeza.android.data.doubt.remote.api

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.doubt.remote.response.CommentResponse
import net.lanmeza.android.data.doubt.remote.response.DoubtListResponse
import net.lanmeza.android.data.doubt.remote.response.DoubtResponse
import net.lanmeza.android.data.doubt.remote.response.filter.DoubtFilterResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface IDoubtApiClient {
    @GET("networks/0/roles/0/users/0/doubts")
    fun fetchDoubtList(@QueryMap queryOptions: HashMap<String, Any>): Single<DoubtListResponse>

    @GET("networks/0/roles/0/users/0/doubts/my_comments")
    fun fetchMyDoubtCommentList(@QueryMap queryOptions: HashMap<String, Any>): Single<DoubtListResponse>

    /**
     * Unlike the other list calls, this path has no networks/roles/users prefix and is keyed only
     * by the anchor id.
     */
    @GET("anchors/{anchor_id}/doubts")
    fun fetchDoubtAnchorList(@Path("anchor_id") anchorId: Int,
                             @QueryMap queryOptions: HashMap<String, Any>): Single<DoubtListResponse>

    @GET("networks/0/roles/0/users/0/doubts/{doubt_id}")
    fun fetchDoubtDetail(@Path("doubt_id") doubtId: Int): Single<DoubtResponse>

    /**
     * Retrofit skips a null image part, so a text-only doubt sends just the doubt[text] part.
     */
    @Multipart
    @POST("networks/0/roles/0/users/0/anchors/{anchor_id}/doubts")
    fun sendDoubt(@Path("anchor_id") anchorID: Int,
                  @Part("doubt[text]") doubtText: RequestBody,
                  @Part image: MultipartBody.Part?
    ): Single<DoubtResponse>

    @Multipart
    @POST("networks/0/roles/0/users/0/doubts/{doubt_id}/comments")
    fun sendComment(@Path("doubt_id") doubtID: Int,
                    @Part("comment[text]") commentText: RequestBody,
                    @Part image: MultipartBody.Part?
    ): Single<CommentResponse>

    @GET("networks/0/roles/0/users/0/filters/doubts")
    fun fetchDoubtFilters(): Single<DoubtFilterResponse>

    @GET("networks/0/roles/0/users/0/favorite_doubts")
    fun fetchFavoriteDoubtList(@QueryMap queryOptions: HashMap<String, Any>): Single<DoubtListResponse>



    /**
     * The body must already hold serialized JSON; the Content-Type header only labels it.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("networks/0/roles/0/users/0/favorite_doubts")
    fun bookmark(@Body doubt: RequestBody): Single<DoubtResponse>

    /**
     * This call names the doubt by its id in the path, while bookmark carries the doubt inside its
     * request body.
     */
    @DELETE("networks/0/roles/0/users/0/favorite_doubts/{doubt_id}")
    fun unBookmark(@Path("doubt_id") doubtId: Int): Single<DoubtResponse>

}
