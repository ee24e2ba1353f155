/*
 * Plugs GraphQL body conversion into Retrofit on top of GraphConverter. QueryContainerBuilder
 * request bodies go to RequestConverter, and response bodies are decoded by ResponseConverter.
 * Both use the Gson that create installs. The constructor is private, so create is the only way to
 * get an instance, and every converter built by the two factory methods uses that Gson.
 */
package net.lanmeza.android.identity.data.remote.converter

import android.content.Context

import com.google.gson.GsonBuilder

import io.github.rallabex.library.converter.GraphConverter
import io.github.rallabex.library.model.request.QueryContainerBuilder

import java.lang.reflect.Type

import net.lanmeza.android.identity.data.remote.converter.request.RequestConverter
import net.lanmeza.android.identity.data.remote.converter.response.ResponseConverter

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class AccountGraphConverter private constructor(
    context: Context
) : GraphConverter(context) {

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Unless the Type value is itself a ResponseBody instance, the body is decoded by a
        // ResponseConverter for the method's declared type, using this converter's Gson.
        return when (type) {
            is ResponseBody -> super.responseBodyConverter(type, annotations, retrofit)
            else -> ResponseConverter<Any>(type, gson)
        }
    }

    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit?
    ): Converter<QueryContainerBuilder, RequestBody> {
        // QueryContainerBuilder bodies are built by RequestConverter with this converter's query
        // processor and Gson; any other body goes to the next converter.
        if (type != QueryContainerBuilder::class.java) return retrofit!!.nextRequestBodyConverter(this, type!!, parameterAnnotations, methodAnnotations)
        return RequestConverter(methodAnnotations, graphProcessor, gson)
    }

    companion object {

        fun create(context: Context): AccountGraphConverter {
            val converter = AccountGraphConverter(context)
            // The converter is built first and its gson replaced afterwards. Because
            // serializeNulls is set, null fields are written as JSON null rather than dropped.
            converter.gson = GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .serializeNulls()
                    .setLenient()
                    .create()

            return converter
        }
    }

}
