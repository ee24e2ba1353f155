package net.lanmeza.android.identity.data.remote

import io.github.rallabex.library.model.body.GraphContainer
import io.github.rallabex.library.util.getError
import retrofit2.Response

/**
 * The data of a GraphQL reply; a reply carrying errors (in its body or, on an HTTP failure, in its
 * error body) or no data raises a [GraphException] with the first error's message.
 */
fun <T> Response<GraphContainer<T>>.graphData(): T {
    val container = body()
    val errors = container?.errors ?: getError()
    if (!errors.isNullOrEmpty()) throw GraphException(errors.first().message ?: "")
    return container?.data ?: throw GraphException(message())
}
