// Stand-in for the GraphQL Retrofit converter library's GraphConverter: a Retrofit converter
// factory that sends QueryContainerBuilder bodies as {query, variables} JSON and reads responses with Gson.
package io.github.rallabex.library.converter

import android.content.Context
import com.google.gson.Gson
import io.github.rallabex.library.annotation.processor.GraphProcessor
import io.github.rallabex.library.converter.request.GraphRequestConverter
import io.github.rallabex.library.converter.response.GraphResponseConverter
import io.github.rallabex.library.model.request.QueryContainerBuilder
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

open class GraphConverter protected constructor(context: Context?) : Converter.Factory() {

    protected val graphProcessor: GraphProcessor by lazy { GraphProcessor(context?.assets) }

    protected var gson: Gson = Gson()

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = GraphResponseConverter<Any>(type, gson)

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit?
    ): Converter<QueryContainerBuilder, RequestBody> =
        GraphRequestConverter(methodAnnotations, graphProcessor, gson)
}
