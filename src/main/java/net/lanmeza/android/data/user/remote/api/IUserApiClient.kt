/*
 * Declares the Retrofit endpoints for the signed-in user's profile, services, menu, device
 * registration, sign-out and GraphQL queries. Most calls return RxJava Single or Completable,
 * which send the request only when subscribed. The last two are coroutine suspend functions that
 * return the parsed body directly. Methods with an @Url parameter let the caller supply the full
 * endpoint, so those calls can reach a host other than the base URL.
 */
package net.lanmeza.android.data.user.remote.api

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.data.menu.remote.response.MenuResponse
import net.lanmeza.android.data.user.remote.GraphQLRequest
import net.lanmeza.android.data.user.remote.GraphQLResponse
import net.lanmeza.android.data.user.remote.ListPeriodsResponse
import net.lanmeza.android.data.user.remote.graphql.SchoolDataModel
import net.lanmeza.android.data.user.remote.graphql.UserResponse
import net.lanmeza.android.data.user.remote.response.ServiceApi
import net.lanmeza.android.data.user.remote.response.UserItemApi
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface IUserApiClient {

    @GET("profiles")
    fun fetchUserData(): Single<UserResponse>

    /**
     * Both GraphQL methods post the same GraphQLRequest shape and differ only in the type parsed
     * from the response; idapplication is sent exactly as passed.
     */
    @POST
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun executeUserGraphQL(
        @Header("idapplication") idApplication: String,
        @Url url: String,
        @Body representativeRequest: GraphQLRequest
    ): Single<GraphQLResponse<UserResponse>>

    @POST
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun executeListPeriodsGraphQL(
        @Header("idapplication") idApplication: String,
        @Url url: String,
        @Body representativeRequest: GraphQLRequest
    ): Single<GraphQLResponse<ListPeriodsResponse>>

    /**
     * The endpoint value fills one path segment, so "services" gives
     * networks/0/roles/0/users/0/services, the same path that fetchUserServices uses.
     */
    @GET("networks/0/roles/0/users/0/{endpoint}")
    fun fetchUserExtraData(@Path("endpoint") endpoint: String): Single<List<UserItemApi>>

    @GET("networks/0/roles/0/users/0/services")
    fun fetchUserServices(): Single<List<ServiceApi>>

    @GET("menus/menu-app-flutter")
    fun fetchUserMenu(): Single<MenuResponse>

    @GET
    fun fetchUserMenu(@Url schoolSpecificEndpoint: String): Single<MenuResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("users/add_device_information")
    fun sendUserDeviceInfo(@Body deviceInfo: RequestBody): Completable

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun sendUserDeviceInfo(@Url url: String, @Body deviceInfo: RequestBody): Completable

    @GET("users/sign_out")
    fun userLogout(): Single<Any>

    /**
     * As a suspend call, a non-success HTTP status is thrown as an exception rather than emitted
     * as an error.
     */
    @POST
    suspend fun getUserSchoolData(@Url url: String, @Body body: JsonObject): SchoolDataModel

    @POST
    suspend fun fetchSSOGraphQL(@Url url: String, @Body body: JsonObject): JsonObject

}
