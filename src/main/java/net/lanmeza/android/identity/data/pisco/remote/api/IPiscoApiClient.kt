/*
 * Retrofit client that POSTs GraphQL requests to /graphql as JSON. The GraphQuery annotation names
 * the query, and the QueryContainerBuilder body carries the variables.
 */
package net.lanmeza.android.identity.data.pisco.remote.api

import io.github.rallabex.library.annotation.GraphQuery
import io.github.rallabex.library.model.body.GraphContainer
import io.github.rallabex.library.model.request.QueryContainerBuilder
import io.reactivex.Single

import net.lanmeza.android.identity.data.auth.remote.response.PersonGraphqlResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IPiscoApiClient {

    /**
     * Both calls return the full Retrofit Response, so the caller must check the HTTP status
     * itself. The payload is parsed as PersonGraphqlResponse inside a GraphContainer.
     */
    @Headers("Content-Type: application/json")
    @GraphQuery("savePiscoCode")
    @POST("/graphql")
    fun processCode(@Body request: QueryContainerBuilder): Single<Response<GraphContainer<PersonGraphqlResponse>>>

    @Headers("Content-Type: application/json")
    @GraphQuery("fetchPiscoCode")
    @POST("/graphql")
    fun fetchCode(@Body request: QueryContainerBuilder): Single<Response<GraphContainer<PersonGraphqlResponse>>>

}
