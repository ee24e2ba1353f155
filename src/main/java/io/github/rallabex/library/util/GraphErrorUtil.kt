/*
 * Pulls the GraphQL error list out of a failed Retrofit response by parsing its error body with
 * Gson into a GraphContainer. A null response, a missing or blank body, a body without errors, or
 * any exception all produce null.
 */
package io.github.rallabex.library.util

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.github.rallabex.library.model.attribute.GraphError
import io.github.rallabex.library.model.body.GraphContainer

import retrofit2.Response

fun <T> Response<T>?.getError(): List<GraphError>? {
    try {
        if (this != null) {
            val responseBody = errorBody()
            // The body can be read as text only once, so the text is kept here and passed to the
            // parser.
            val json = responseBody?.string()

            if (responseBody != null && !json.isNullOrBlank()) {
                val error = json.getGraphQLError()
                if (error != null)
                    return error
            }
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }

    return null
}

private fun String.getGraphQLError(): List<GraphError>? {
    Log.e("GraphErrorUtil", this)
    val listType = object : TypeToken<GraphContainer<*>>() {}.type
    // A malformed body makes fromJson throw, and getError catches that and returns null.
    val container = Gson().fromJson<GraphContainer<*>>(this, listType)
    return container.errors
}
