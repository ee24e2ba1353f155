/*
 * Koin module that wires the app's HTTP layer. One token manager backs both the request
 * authenticator and the auth interceptor, and these singletons are passed into several named
 * RemoteClientFactory beans. Each factory gets its own base URL, looked up by a string qualifier.
 * Callers pick a client by the qualifier constants declared below. The module also provides the
 * query formatter and the client properties provider that the headers interceptor reads.
 */
package net.lanmeza.android.di

import okhttp3.Authenticator
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import net.lanmeza.android.data.provider.remote.HeadersInterceptor
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.remote.AuthInterceptor
import net.lanmeza.android.data.remote.aps.query.IQueryFormatter
import net.lanmeza.android.data.remote.aps.query.QueryFormatter
import net.lanmeza.android.domain.util.AppPropertiesProvider
import net.lanmeza.android.domain.util.IClientPropertiesProvider
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.identity.data.remote.LanmezaRequestAuthenticator
import net.lanmeza.android.identity.data.remote.LanmezaTokenManager

/**
 * Qualifier names for beans in this module; lookups must pass the same string to named(...) or
 * resolution fails.
 */
const val APS_REMOTE_CLIENT_FACTORY = "APSRemoteClientFactory"
const val USERINFO_REMOTE_CLIENT_FACTORY = "UserInfoRemoteClientFactory"
const val EVENT_TRACKER_CLIENT_FACTORY = "EventTrackerRemoteClientFactory"
const val MOBY_REMOTE_CLIENT_FACTORY = "MobyRemoteClientFactory"
const val LANMEZA_REMOTE_CLIENT_FACTORY = "LanmezaRemoteClientFactory"
const val LANMEZA_REQUEST_AUTHENTICATOR = "LanmezaRequestAuthenticator"
const val LANMEZA_HEADERS_INTERCEPTOR = "LanmezaHeadersInterceptor"
const val LANMEZA_AUTH_INTERCEPTOR = "LanmezaAuthInterceptor"

val networkModule = module {
    // Registered without a qualifier, so the plain get() calls in the three beans below resolve to
    // this token manager.
    single<ITokenManager> { LanmezaTokenManager.getInstance(androidApplication()) }

    single<LanmezaRequestAuthenticator>(named(LANMEZA_REQUEST_AUTHENTICATOR)) { lanmezaAuthenticator(get()) }
    single<AuthInterceptor>(named(LANMEZA_AUTH_INTERCEPTOR)) { lanmezaAuthInterceptor(get()) }
    // The get() here resolves the IClientPropertiesProvider declared at the end of the module;
    // Koin resolves singles on first use, so declaration order does not matter.
    single<HeadersInterceptor>(named(LANMEZA_HEADERS_INTERCEPTOR)) { lanmezaHeadersInterceptors(get()) }

    single<RemoteClientFactory>(named(LANMEZA_REMOTE_CLIENT_FACTORY)) {
        // "apiUrl" is not declared in this module, so another loaded module must provide a String
        // under that name, or resolving this factory fails.
        val url: String = get(named("apiUrl"))
        val interceptors = listOf(
            get<Interceptor>(named(LANMEZA_AUTH_INTERCEPTOR)),
            get<Interceptor>(named(LANMEZA_HEADERS_INTERCEPTOR))
        )
        // The same authenticator singleton is shared by every authenticated client below.
        val authenticator: Authenticator = get(named(LANMEZA_REQUEST_AUTHENTICATOR))
        // The Lanmeza client is the only one that adds the headers interceptor; the APS, event
        // tracker and user info clients carry only auth.
        RemoteClientFactory(url, false, interceptors, authenticator)
    }

    single<RemoteClientFactory>(named(APS_REMOTE_CLIENT_FACTORY)) {
        val url: String = get(named("apsUrl"))
        val interceptors = listOf<Interceptor>(get(named(LANMEZA_AUTH_INTERCEPTOR)))
        val authenticator: Authenticator = get(named(LANMEZA_REQUEST_AUTHENTICATOR))
        RemoteClientFactory(url, false, interceptors, authenticator)
    }

    // This client is built from just a URL and the flag, so it carries no auth interceptor and no
    // authenticator.
    single<RemoteClientFactory>(named(MOBY_REMOTE_CLIENT_FACTORY)) {
        val url: String = get(named("mobyUrl"))
        RemoteClientFactory(url, false)
    }

    single<RemoteClientFactory>(named(EVENT_TRACKER_CLIENT_FACTORY)) {
        val url: String = get(named("eventTrackerUrl"))
        val interceptors = listOf<Interceptor>(get(named(LANMEZA_AUTH_INTERCEPTOR)))
        val authenticator: Authenticator = get(named(LANMEZA_REQUEST_AUTHENTICATOR))
        RemoteClientFactory(url, false, interceptors, authenticator)
    }

    single<RemoteClientFactory>(named(USERINFO_REMOTE_CLIENT_FACTORY)) {
        val url: String = get(named("userInfoUrl"))
        val interceptors = listOf<Interceptor>(get(named(LANMEZA_AUTH_INTERCEPTOR)))
        val authenticator: Authenticator = get(named(LANMEZA_REQUEST_AUTHENTICATOR))
        RemoteClientFactory(url, false, interceptors, authenticator)
    }

    single<IQueryFormatter> { provideQueryFormatter() }

    single<IClientPropertiesProvider> { AppPropertiesProvider(androidContext()) }
}

/**
 * These helpers keep construction out of the DSL lambdas; each one wraps a single constructor
 * call.
 */
internal fun lanmezaHeadersInterceptors(clientProperties: IClientPropertiesProvider) = HeadersInterceptor(clientProperties)
internal fun lanmezaAuthenticator(tokenManager: ITokenManager) = LanmezaRequestAuthenticator(tokenManager)
internal fun lanmezaAuthInterceptor(tokenManager: ITokenManager) = AuthInterceptor(tokenManager)
internal fun provideQueryFormatter(): IQueryFormatter = QueryFormatter()
