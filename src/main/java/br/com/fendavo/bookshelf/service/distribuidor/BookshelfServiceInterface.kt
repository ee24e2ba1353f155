/*
 * Declares the Retrofit endpoints of the client that BookshelfServiceGenerator creates. Relative
 * paths resolve against that client's base URL, while methods taking @Url use the address passed
 * in. Most activity endpoints put the API version into the path as {apsVersion}. With the RxJava2
 * adapter, methods returning Response<...> emit non-2xx replies as values, and those returning a
 * plain body type signal an HttpException instead.
 */
package br.com.fendavo.bookshelf.service.distribuidor

import br.com.fendavo.bookshelf.domain.model.distribuidor.ActivityFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFile
import br.com.fendavo.bookshelf.domain.model.distribuidor.Chapter
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentAPI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentIdMigration
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.SearchPageApi
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionApi
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface BookshelfServiceInterface {

    /* Validate Token */
    @HEAD
    fun validateToken(@Url url: String): Observable<Response<Void>>

    /* Validate Token Plural */
    @HEAD
    @Headers("Accept:vnd.lanmeza.api.v2+json")
    fun validateTokenLanmeza(@Url url: String): Observable<Response<Void>>

    /**
     * For example, apsVersion "v1" and id "42" request api/activities/v1/activities/42.
     */
    @GET("api/activities/{apsVersion}/activities/{id}")
    fun getContentEdition(@Path("id") id: String, @Path("apsVersion") apsVersion: String): Single<ContentInfo>

    /**
     * Uses the same path as getBooksWithActivities but adds q and decodes the reply as sessions.
     * The limit is passed as text.
     */
    @GET("api/activities/{apsVersion}/books")
    fun getBookSessions(@Path("apsVersion") apsVersion: String, @Query("q") query: String, @Query("m") mode: String, @Query("l") limit: String): Single<List<SessionApi>>

    @GET("api/activities/{apsVersion}/books")
    fun getBooksWithActivities(@Path("apsVersion") apsVersion: String, @Query("m") mode: String, @Query("l") limit: String): Observable<List<Book>>

    /**
     * Parameters map to the single-letter query keys q, m, s and l.
     */
    @GET("api/activities/{apsVersion}/chapters")
    fun getChapters(@Path("apsVersion") apsVersion: String, @Query("q") query: String, @Query("m") mode: String, @Query("s") sort: String, @Query("l") limit: String): Observable<List<Chapter>>

    @GET("api/activities/{apsVersion}/contents")
    fun getContents(@Path("apsVersion") apsVersion: String, @Query("q") query: String, @Query("m") mode: String, @Query("l") limit: String): Observable<List<ContentAPI>>

    /**
     * Posts the id list as JSON and decodes the list the server returns.
     */
    @POST("api/activities/{apsVersion}/educational_objects/migrate")
    fun getEducationalObjectIds(@Path("apsVersion") apsVersion: String, @Body ids: List<ContentIdMigration>): Single<List<ContentIdMigration>>

    @POST("api/activities/{apsVersion}/activities_files/custom/download")
    fun getActivityFile(@Path("apsVersion") apsVersion: String, @Body activityObject: ActivityFile): Observable<ActivityFile>

    @POST("api/activities/{apsVersion}/books/custom/download")
    fun getBookFile(@Path("apsVersion") apsVersion: String, @Body bookObject: BookFile): Observable<BookFile>

    @POST("api/activities/{apsVersion}/content_editions/password")
    fun getContentPassword(@Path("apsVersion") apsVersion: String, @Body content: Content): Single<ContentInfo>

    /**
     * Response<ResponseBody> keeps the XFDF body raw instead of running it through Gson, and it
     * also exposes the status code.
     */
    @GET("code/annotations")
    @Headers("Content-Type: text/xml; charset=utf-8")
    fun getXFDFFile(@Query("did") bookId: String): Observable<Response<ResponseBody>>

    /**
     * The body is already a RequestBody, so it is sent without Gson conversion.
     */
    @Headers("Content-Type: text/xml; charset=utf-8")
    @POST("code/annotations")
    fun sendXFDFFile(@Query("did") bookId: String, @Body body: RequestBody): Observable<Response<ResponseBody>>

    /**
     * Authorization comes from this fixed annotation and not from the TokenManager.
     */
    @Headers("Authorization: Basic <BASIC_AUTH_CREDENTIALS>")
    @POST("xapi/statements")
    fun saveStatements(@Body body: RequestBody): Observable<ResponseBody>

    @Multipart
    @POST("ltu/find_page")
    fun sendPagePhoto(@Part file: MultipartBody.Part): Observable<List<SearchPageApi>>

    /**
     * Posts to a full URL with an idapplication header. The Response wrapper lets callers read the
     * status.
     */
    @POST
    fun fetchGraphQLObs(@Url fullUrl: String,@Header("idapplication") idapplication: String, @Body jsonParams: JsonObject): Observable<Response<JsonObject>>

    /**
     * Must be called from a coroutine. A non-2xx reply throws an HttpException instead of
     * returning.
     */
    @POST
    suspend fun fetchGraphQL(@Url fullUrl: String, @Body jsonParams: JsonObject): JsonObject

}
