// Stand-in for the GraphQL Retrofit converter library's request converter: puts the method's
// .graphql query into the container and writes {query, variables} as the JSON body.
package io.github.rallabex.library.converter.request

import com.google.gson.Gson
import io.github.rallabex.library.annotation.processor.GraphProcessor
import io.github.rallabex.library.model.request.QueryContainerBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

open class GraphRequestConverter(
    protected val methodAnnotations: Array<out Annotation>,
    protected val graphProcessor: GraphProcessor,
    protected val gson: Gson
) : Converter<QueryContainerBuilder, RequestBody> {

    override fun convert(containerBuilder: QueryContainerBuilder): RequestBody {
        val container = containerBuilder.setQuery(graphProcessor.getQuery(methodAnnotations)).build()
        return gson.toJson(container).toRequestBody("application/graphql".toMediaType())
    }
}
