/*
 * Declares the Retrofit endpoints for help articles, support tickets, ticket comments and image
 * attachments. Each call returns an RxJava Single that emits one parsed response body or an error.
 * Paths are relative to the base URL of the Retrofit instance that creates this interface, and the
 * response classes turn themselves into domain models.
 */
package net.lanmeza.android.data.support.remote.api

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.support.remote.response.ArticleListResponse
import net.lanmeza.android.data.support.remote.response.ArticleResponse
import net.lanmeza.android.data.support.remote.response.AttachmentResponse
import net.lanmeza.android.data.support.remote.response.CommentResponse
import net.lanmeza.android.data.support.remote.response.TicketResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ISupportApiClient {

    /**
     * Each key and value in the map is sent as a query parameter on the request.
     */
    @GET("help_articles")
    fun fetchArticleList(@QueryMap queryOptions: HashMap<String, Any>): Single<ArticleListResponse>

    @GET("tickets")
    fun fetchTicketList(@QueryMap queryOptions: HashMap<String, Any>): Single<List<TicketResponse>>

    @POST("tickets")
    fun sendTicket(@Body body: RequestBody): Single<TicketResponse>

    /**
     * The image is sent as one part of a multipart request; a null part is left out of the body.
     */
    @Multipart
    @POST("networks/0/roles/0/users/0/attachments")
    fun sendAttachment(@Part image: MultipartBody.Part?): Single<AttachmentResponse>

    @GET("help_articles/{article_id}")
    fun fetchArticleDetail(@Path("article_id") articleId: Int): Single<ArticleResponse>

    /**
     * Ticket ids are Long here, while article ids are Int.
     */
    @GET("tickets/{ticket_id}")
    fun fetchTicketDetail(@Path("ticket_id") ticketId: Long): Single<TicketResponse>

    @POST("tickets/{ticket_id}/comments")
    fun sendComment(@Path("ticket_id") ticketId: Long, @Body body: RequestBody): Single<CommentResponse>

}
