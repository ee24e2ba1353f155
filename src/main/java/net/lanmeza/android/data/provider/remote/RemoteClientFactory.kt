/*
 * Builds one OkHttpClient and one Retrofit instance at construction, then hands out Retrofit
 * service proxies from them. The init block adds timeouts, the interceptors and the optional
 * authenticator. When requested, it also installs a trust manager and a hostname verifier that
 * accept everything. Moshi and the RxJava2 call adapter are attached last, so service methods may
 * return Single or Completable.
 */
package net.lanmeza.android.data.provider.remote

import android.annotation.SuppressLint
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlin.reflect.KClass

/**
 * Builds Retrofit clients for one base URL. Interceptors run in list order; the authenticator
 * answers 401 challenges. With [disableSslValidation] any server certificate is accepted.
 */
class RemoteClientFactory(
        baseUrl: String,
        disableSslValidation: Boolean,
        interceptors: List<Interceptor> = emptyList(),
        authenticator: Authenticator? = null
) {

    private val retrofit: Retrofit

    init {
        // Connect, write and read each time out after 30 seconds.
        val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
        interceptors.forEach { builder.addInterceptor(it) }
        // When null, OkHttp's default authenticator applies and a 401 response reaches the caller
        // unchanged.
        authenticator?.let { builder.authenticator(it) }
        if (disableSslValidation) {
            val trustAll = TrustAllManager()
            // The TLS context and the socket factory share the same TrustAllManager instance,
            // whose checks return without throwing.
            val sslContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustAll), null) }
            builder.sslSocketFactory(sslContext.socketFactory, trustAll)
                    .hostnameVerifier { _, _ -> true }
        }

        // KotlinJsonAdapterFactory lets Moshi build Kotlin classes by reflection, so constructor
        // defaults such as an omitted items list apply.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    /**
     * Every client made here shares the same OkHttpClient, timeouts and interceptors.
     */
    fun <T : Any> createClient(serviceClass: KClass<T>): T = retrofit.create(serviceClass.java)

    @SuppressLint("TrustAllX509TrustManager")
    private class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
}
