package net.lanmeza.android.identity.data.remote

import io.github.rallabex.library.model.body.GraphContainer
import io.github.rallabex.library.util.getError
import retrofit2.HttpException
import retrofit2.Response

/**
 * The data of a GraphQL reply. Errors carried in the body (or, on an HTTP failure, in the error
 * body) raise a [GraphException] with the first error's message; any other HTTP failure raises an
 * [HttpException]; a reply without data raises a [GraphException] with no message.
 */
fun <T> Response<GraphContainer<T>>.graphData(): T {
    val container = body()
    // Without a body, the errors come from the error body, so an HTTP failure that carries GraphQL
    // errors still yields their message.
    val errors = container?.errors ?: getError()
    if (!errors.isNullOrEmpty()) throw GraphException(errors.first().message ?: "")
    // Checked after the errors, so errors in the body take precedence over the HTTP status.
    if (!isSuccessful) throw HttpException(this)
    return container?.data ?: throw GraphException("")
}
