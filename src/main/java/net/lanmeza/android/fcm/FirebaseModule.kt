/*
 * Koin definitions: a RemoteConfigController created eagerly at startup, and one
 * LocalBroadcastManager for the application context.
 */
package net.lanmeza.android.fcm

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val firebaseModule = module {
    single(createdAtStart = true) { RemoteConfigController() }

    single { LocalBroadcastManager.getInstance(androidContext()) }
}
