/*
 * Declares the Retrofit service for the password recovery flow. It has three calls, and each one
 * POSTs a prepared GraphQL query container to the same /graphql path with a JSON content type.
 * Each returns the HTTP response, which wraps a GraphContainer of RecoverPassword, as an RxJava
 * Single.
 */
package net.lanmeza.android.identity.data.recoverpassword.remote.api

import io.github.rallabex.library.annotation.GraphQuery
import io.github.rallabex.library.model.body.GraphContainer
import io.github.rallabex.library.model.request.QueryContainerBuilder
import io.reactivex.Single

import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Interface com as anotacoes de qual servico utilizar, quais sao os parametros e qual o metodo utilizado
 */
interface IRecoverPasswordClient {

    /**
     * The GraphQuery annotation tags this call with its query name, and the three calls differ
     * only in that name.
     */
    @GraphQuery("requestRecoveryPasswordCode")
    @POST("/graphql")
    @Headers("Content-Type: application/json")
    fun requestRecoveryPasswordCode(@Body request: QueryContainerBuilder): Single<Response<GraphContainer<RecoverPassword>>>

    @GraphQuery("checkRecoveryPasswordCode")
    @POST("/graphql")
    @Headers("Content-Type: application/json")
    fun checkRecoveryPasswordCode(@Body request: QueryContainerBuilder): Single<Response<GraphContainer<RecoverPassword>>>

    @GraphQuery("changePasswordByCode")
    @POST("/graphql")
    @Headers("Content-Type: application/json")
    fun changePasswordByCode(@Body request: QueryContainerBuilder): Single<Response<GraphContainer<RecoverPassword>>>

}
