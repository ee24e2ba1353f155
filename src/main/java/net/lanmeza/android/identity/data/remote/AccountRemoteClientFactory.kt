/*
 * Builds one OkHttp client and one Retrofit instance at construction, then hands out service
 * implementations from them through createClient. Timeouts are in seconds. The optional logger and
 * the caller's interceptor go on the OkHttp client, and the optional GraphQL converter is
 * registered ahead of the Moshi converter.
 */
package net.lanmeza.android.identity.data.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

import net.lanmeza.android.identity.data.remote.converter.AccountGraphConverter

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Cria um servico utilizando Retrofit
 */
class AccountRemoteClientFactory(
    baseUrl: String,
    interceptor: Interceptor?,
    debug: Boolean = false,
    converterGraphql: AccountGraphConverter? = null,
    connectTimeout: Long = 10,
    writeTimeout: Long = 10,
    readTimeout: Long = 30
) {

    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    private val converterFactory = MoshiConverterFactory.create(moshi)

    private val logger = HttpLoggingInterceptor()
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    private val okHttpClient: OkHttpClient

    private val retrofit: Retrofit

    init {
        val builder = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)

        // Body-level logging is added only in debug and goes before the caller's interceptor, so
        // OkHttp runs it first and it logs each request before that interceptor adds its headers.
        if (debug) builder.addInterceptor(logger)

        interceptor?.let { builder.addInterceptor(it) }

        okHttpClient = builder.build()

        var retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)

        // Retrofit asks converter factories in the order they were added, so when present the
        // GraphQL converter gets the first chance at each type, before Moshi.
        if (converterGraphql != null) {
            retrofitBuilder.addConverterFactory(converterGraphql)
        }

        retrofit = retrofitBuilder
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    fun <T : Any> createClient(serviceClass: KClass<T>) = retrofit.create(serviceClass.java)
}
