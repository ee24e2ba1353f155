/*
 * Declares a Koin module of app-wide singletons: a scheduler provider, URL and version strings
 * chosen by the build type, logging set up when the container starts, and an event tracker API
 * client built from a qualified factory. The strings are keyed by the constants below, so
 * consumers must request them with named() and the same key.
 */
package net.lanmeza.android.di

import net.lanmeza.android.data.provider.remote.APSHost
import net.lanmeza.android.data.provider.remote.EventTrackerHost
import net.lanmeza.android.data.provider.remote.MobyAuthHost
import net.lanmeza.android.data.provider.remote.LanmezaHost
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.data.provider.remote.UserInfoHost
import net.lanmeza.android.domain.util.AppSchedulerProvider
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.log.IEventTrackerApi
import net.lanmeza.android.log.LanmezaLogController
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val APS_URL = "apsUrl"
const val APS_VERSION = "apsVersion"
const val API_URL = "apiUrl"
const val MOBY_URL = "mobyUrl"
const val USER_INFO_URL = "userInfoUrl"
const val EVENT_TRACKER_URL = "eventTrackerUrl"
/**
 * buildType is fixed to release, so every host lookup in this module resolves the release
 * configuration.
 */
const val release = "release"
const val buildType = release

private val appModule = module {

    single<ISchedulerProvider> {
        AppSchedulerProvider()
    }

    // Like the other singles without createdAtStart, this one is built on first request and then
    // reused.
    single<String>(named(APS_VERSION)) {
        APSHost.hostVersionFromBuildType(buildType).info
    }

    single<String>(named(API_URL)) { LanmezaHost.fromBuildType("lanmeza", buildType).baseUrl }

    single<String>(named(APS_URL)) { APSHost.hostFromBuildType(buildType).info }

    single<String>(named(MOBY_URL)) { MobyAuthHost.fromBuildType(buildType).baseUrl }

    single<String>(named(USER_INFO_URL)) { UserInfoHost.hostFromBuildType(buildType).info }

    single<String>(named(EVENT_TRACKER_URL)) { EventTrackerHost.hostFromBuildType(buildType).baseUrl }

    // Eagerly sets up logging when the container starts
    single<Unit>(createdAtStart = true) {
        // Koin resolves both get() calls from the types of init's parameters.
        LanmezaLogController.init(
            androidApplication(),
            get(),
            get()
        )
    }

    // Resolution fails unless a RemoteClientFactory is registered under exactly this qualifier.
    single<IEventTrackerApi> {
        get<RemoteClientFactory>(
            named("EventTrackerRemoteClientFactory")
        ).createClient(IEventTrackerApi::class)
    }
}

fun getAppModule(): Module = appModule
