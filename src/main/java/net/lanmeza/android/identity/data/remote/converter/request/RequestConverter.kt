package net.lanmeza.android.identity.data.remote.converter.request

import com.google.gson.Gson

import io.github.rallabex.library.annotation.processor.GraphProcessor
import io.github.rallabex.library.converter.request.GraphRequestConverter
import io.github.rallabex.library.model.request.QueryContainerBuilder


import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import timber.log.Timber

class RequestConverter(
    methodAnnotations: Array<out Annotation>,
    graphProcessor: GraphProcessor,
    gson: Gson
) : GraphRequestConverter(methodAnnotations, graphProcessor, gson) {

    override fun convert(containerBuilder: QueryContainerBuilder): RequestBody {
        // The query text always comes from the method annotations and overwrites any query already
        // set on the builder.
        val container = containerBuilder.setQuery(graphProcessor.getQuery(methodAnnotations)).build()
        // Copy of the variables without null values; the container itself is serialized unchanged.
        val filtered = container.variables.mapNotNull { (k, v) -> if (v != null) k to v else null }.toMap()
        // Serialized with the Gson passed in. From AccountGraphConverter.create this includes null
        // variables.
        val responseBody = gson.toJson(container)
        Timber.tag("RequestConverter").d(responseBody)
        // The JSON text is sent under the application/graphql media type.
        return RequestBody.create("application/graphql".toMediaTypeOrNull(), responseBody)
    }
}
