/*
 * Decodes a response by reading the whole body as a string and parsing it with Gson into the type
 * given at construction.
 */
package net.lanmeza.android.identity.data.remote.converter.response

import com.google.gson.Gson

import io.github.rallabex.library.converter.response.GraphResponseConverter

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.ResponseBody

class ResponseConverter<T>(
    type: Type?,
    gson: Gson
) : GraphResponseConverter<T>(type, gson) {

    override fun convert(responseBody: ResponseBody): T? {
        return try {
            val jsonString: String = responseBody.string()
            gson.fromJson<T>(jsonString, type)
        } catch (exception: IOException) {
            exception.printStackTrace()
            null
        }
    }
}
