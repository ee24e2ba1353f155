/*
 * Builds a Retrofit implementation of BookshelfServiceInterface. Gson maps snake_case JSON to
 * fields and handles only fields marked with @Expose. OkHttp uses long timeouts, basic logging and
 * no redirects, and RxJava2 adapters produce the Observable and Single results. The client builder
 * goes through AuthenticatorManager with the TokenManager before it is built. When no URL is
 * given, the default reads BookshelfSettings.ENVIRONMENT with !!, so it throws if that is null.
 */
package br.com.fendavo.bookshelf.service.distribuidor

import br.com.fendavo.bookshelf.BookshelfSettings
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

class BookshelfServiceGenerator {

    companion object {
        /**
         * 300 seconds, or five minutes, applied to connect, read and write alike.
         */
        private const val CONNECTION_TIMEOUT = 300L

        /**
         * Java callers also get a one-argument overload that uses the default base URL.
         */
        @JvmOverloads
        fun createService(tokenManager: TokenManager, apiBaseUrl: String = BookshelfSettings.ENVIRONMENT!!.apsUrl): BookshelfServiceInterface {
            val gson: Gson =  GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithoutExposeAnnotation()
                .setPrettyPrinting()
                .create()

            val httpClientBuilder = OkHttpClient.Builder().apply {
                connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                writeTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            }

            val builder = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

            builder.baseUrl(apiBaseUrl)

            val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
                Timber.tag("OkHttp").d(it)
            })

            logging.level = HttpLoggingInterceptor.Level.BASIC
            httpClientBuilder.addInterceptor(logging)
            // A 3xx response reaches the caller as it is, without being followed.
            httpClientBuilder.followRedirects(false)
            return builder.client(AuthenticatorManager(httpClientBuilder, tokenManager).authenticate().build())
                    .build()
                    .create(BookshelfServiceInterface::class.java)
        }
    }
}
