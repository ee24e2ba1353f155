/*
 * Rebuilds each request with default headers before passing it down the chain. Accept, User-Agent,
 * AppVersion and AppBuild are added only when the request lacks them and the value is not empty.
 * Client is set whenever it is not empty.
 */
package net.lanmeza.android.data.provider.remote

import net.lanmeza.android.domain.util.IClientPropertiesProvider
import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor(private val headersProvider: IClientPropertiesProvider): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newHeaders = request.headers.newBuilder()
        newHeaders.addIfNotPresent("Accept", headersProvider.accept)
        newHeaders.addIfNotPresent("User-Agent", headersProvider.userAgent)
        // Sends only the part before the first hyphen, so "4.2.0-beta" gives "4.2.0". A null
        // version becomes empty and is skipped.
        newHeaders.addIfNotPresent("AppVersion", headersProvider.appVersion?.split("-")?.get(0) ?: "")
        newHeaders.addIfNotPresent("AppBuild",  headersProvider.appBuild ?: "")
        val client = headersProvider.clientId
        if(client.isNotEmpty())
            // Unlike the headers above, this replaces any Client header the request already
            // carries.
            newHeaders["Client"] = client
        val newRequest = request.newBuilder().headers(newHeaders.build()).build()
        return chain.proceed(newRequest)
    }
}
