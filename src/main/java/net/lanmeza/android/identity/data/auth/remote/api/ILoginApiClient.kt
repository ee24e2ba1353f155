/*
 * Retrofit interface for the authentication backend, mixing form-encoded endpoints and GraphQL
 * posts. refreshToken returns a Call that the caller must execute or enqueue itself. The other
 * calls return Rx Singles, except the provider list, which is a suspend function.
 */
package net.lanmeza.android.identity.data.auth.remote.api

import io.github.rallabex.library.annotation.GraphQuery
import io.github.rallabex.library.model.body.GraphContainer
import io.github.rallabex.library.model.request.QueryContainerBuilder
import io.reactivex.Single
import net.lanmeza.android.identity.data.auth.remote.request.AuthenticationRequest
import net.lanmeza.android.identity.data.auth.remote.response.AuthenticationResponse
import net.lanmeza.android.identity.data.auth.remote.response.GoogleLoginProviders
import net.lanmeza.android.identity.data.auth.remote.response.LoginGraphqlResponse
import net.lanmeza.android.identity.data.auth.remote.response.LoginResponse
import net.lanmeza.android.identity.data.auth.remote.response.LoginUrlResponse
import net.lanmeza.android.identity.data.auth.remote.response.PersonGraphqlResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ILoginApiClient {

    @FormUrlEncoded
    @POST("autenticacao/index.json")
    fun refreshToken(@Field("username") username: String, @Field("password") password: String): Call<LoginResponse>

    @FormUrlEncoded
    @POST("autenticacao/social.json")
    fun fetchSocialLoginUrl(@Field("sessionId") sessionId: String, @Field("provider") provider: String): Single<LoginUrlResponse>

    @FormUrlEncoded
    @POST("autenticacao/validaToken.json")
    fun validateToken(@Field("token") token: String): Single<LoginResponse>

    /**
     * The relative "graphql" path resolves against the base URL's path. The "/graphql" used by
     * login and fetchTermsOfUse instead resolves from the host root.
     */
    @Headers("Content-Type: application/json")
    @POST("graphql")
    fun authenticateUser(@Body request: AuthenticationRequest): Single<AuthenticationResponse>

    /**
     * Wrapping the result in Response delivers non-2xx replies as values with status and error
     * body, instead of as an HttpException.
     */
    @Headers("Content-Type: application/json")
    @POST("/graphql")
    @GraphQuery(value = "login")
    fun login(@Body request: QueryContainerBuilder): Single<Response<GraphContainer<LoginGraphqlResponse>>>

    @Headers("Content-Type: application/json")
    @POST("/graphql")
    @GraphQuery(value = "accountGetTermsOfUse")
    fun fetchTermsOfUse(@Body request: QueryContainerBuilder): Single<Response<GraphContainer<PersonGraphqlResponse>>>

    @GET
    suspend fun fetchGoogleLoginProviders(@Url url: String,
                                          @Query("v") timeStamp: String): GoogleLoginProviders

}
