// Stand-in for the GraphQL Retrofit converter library's response converter: parses the body
// (e.g. a GraphContainer with data and errors) into the method's declared type with Gson.
package io.github.rallabex.library.converter.response

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter

open class GraphResponseConverter<T>(
    protected val type: Type?,
    protected val gson: Gson
) : Converter<ResponseBody, T> {

    override fun convert(responseBody: ResponseBody): T? =
        responseBody.use { gson.fromJson<T>(it.charStream(), type) }
}
