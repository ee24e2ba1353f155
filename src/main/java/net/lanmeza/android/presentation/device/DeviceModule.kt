/*
 * Koin module that wires device and FCM dependencies. DeviceHelper is built eagerly when the
 * container starts, from the scheduler, the use cases and the client properties. The use cases are
 * created anew on each request. Device local data reads a private SharedPreferences file found by
 * qualifier. Repositories are single instances bound to their domain interfaces.
 */
package net.lanmeza.android.presentation.device

import android.content.Context
import android.content.SharedPreferences
import net.lanmeza.android.data.device.local.DeviceLocalData
import net.lanmeza.android.data.device.local.IDeviceLocalData
import net.lanmeza.android.data.device.DeviceRepository
import net.lanmeza.android.data.fcm.FCMRepository
import net.lanmeza.android.data.fcm.remote.IFCMRemoteData
import net.lanmeza.android.domain.device.IDeviceRepository
import net.lanmeza.android.domain.device.usecase.GetDeviceIDUseCase
import net.lanmeza.android.domain.device.usecase.SaveDeviceInfoUseCase
import net.lanmeza.android.domain.fcm.IFCMRepository
import net.lanmeza.android.domain.fcm.usecase.GetFCMNotificationIdUseCase
import net.lanmeza.android.domain.user.usecase.SendDeviceInfoUseCase
import net.lanmeza.android.domain.util.IClientPropertiesProvider
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.fcm.FCMService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.experimental.builder.factory
import org.koin.experimental.builder.singleBy
import org.koin.core.qualifier.named

/**
 * Qualifier that links the SharedPreferences definition below to the lookup in DeviceLocalData, so
 * both must use this same string.
 */
const val DEVICE_PREF = "device_prefs"
const val DEVICE_PREF_NAME = "device"

val deviceModule = module {
    // With createdAtStart, Koin builds DeviceHelper at container start, so each of its six
    // dependencies must resolve then.
    single(createdAtStart = true) {
        DeviceHelper(get<ISchedulerProvider>(),
            get<SendDeviceInfoUseCase>(),
            get<GetDeviceIDUseCase>(),
            get<SaveDeviceInfoUseCase>(),
            get<GetFCMNotificationIdUseCase>(),
            get<IClientPropertiesProvider>())
    }

    // These builders use constructor injection and give a new instance on each get.
    factory<GetDeviceIDUseCase>()
    factory<SaveDeviceInfoUseCase>()
    factory<GetFCMNotificationIdUseCase>()

    factory<IFCMRemoteData> { FCMService() }

    // Without the qualifier this lookup would need an unqualified SharedPreferences definition.
    factory<IDeviceLocalData> { DeviceLocalData(get<SharedPreferences>(named(DEVICE_PREF))) }

    factory(named(DEVICE_PREF)) {
        androidContext()
            .getSharedPreferences(DEVICE_PREF_NAME, Context.MODE_PRIVATE)
    }

    // singleBy registers one FCMRepository, resolvable only as IFCMRepository.
    singleBy<IFCMRepository, FCMRepository>()
    singleBy<IDeviceRepository, DeviceRepository>()
}
