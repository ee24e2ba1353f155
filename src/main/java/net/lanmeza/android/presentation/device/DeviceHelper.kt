/*
 * Supplies a device id that stays the same across calls and registers this device's details with a
 * backend. The id is read from storage by key. When the stored value is empty, a random UUID is
 * generated and saved. registerDeviceInfo first gathers app and OS properties. It then waits for
 * the notification token, sends the combined map, and hands the outcome to a callback on the main
 * thread. Its subscription is kept in a CompositeDisposable.
 */
package net.lanmeza.android.presentation.device

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.device.usecase.GetDeviceIDUseCase
import net.lanmeza.android.domain.device.usecase.SaveDeviceInfoUseCase
import net.lanmeza.android.domain.fcm.usecase.GetFCMNotificationIdUseCase
import net.lanmeza.android.domain.user.usecase.SendDeviceInfoUseCase
import net.lanmeza.android.domain.util.IClientPropertiesProvider
import net.lanmeza.android.domain.util.ISchedulerProvider
import timber.log.Timber
import java.util.UUID

class DeviceHelper(
    private val scheduler: ISchedulerProvider,
    private val sendDeviceInfoUseCase: SendDeviceInfoUseCase,
    private val getDeviceIDUseCase: GetDeviceIDUseCase,
    private val saveDeviceInfoUseCase: SaveDeviceInfoUseCase,
    private val getFCMNotificationIdUseCase: GetFCMNotificationIdUseCase,
    private val appProvider: IClientPropertiesProvider
) {

    private val disposables: CompositeDisposable = CompositeDisposable();

    fun getDeviceId() = getDeviceID()


    private fun getDeviceID(): String {
        var deviceId = getDeviceIdFromPreferences()


        // An empty stored value means no id has been saved yet.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            // The new id is saved before it is returned, so the next call finds it in storage and
            // does not generate another UUID.
            saveDeviceInfoUseCase.execute(deviceId)
        }

        return deviceId
    }

    private fun getDeviceIdFromPreferences(): String {
        return getDeviceIDUseCase.execute(DEVICE_ID_PREFERENCES_KEY)
    }

    private fun getDeviceInfo():
            Observable<Map<String, String>> {

        val deviceId = getDeviceId()

        // Null or empty properties become "", so every map value is a non-null string. osName is
        // used as given.
        val version = if (appProvider.appVersion.isNullOrEmpty()) {
            ""
        } else {
            appProvider.appVersion
        }

        val os = appProvider.osName

        val osVersion = if (appProvider.osVersion.isNullOrEmpty()) {
            ""
        } else {
            appProvider.osVersion
        }

        val model = if (appProvider.model.isNullOrEmpty()) {
            ""
        } else {
            appProvider.model
        }

        val buildNumber = if (appProvider.appBuild.isNullOrEmpty()) {
            ""
        } else {
            appProvider.appBuild
        }

        // The map is built only when the token observable emits, once per emitted token, with the
        // other values captured beforehand.
        return getFCMNotificationIdUseCase.execute().flatMap { registrationToken ->
            Observable.just(mapOf(
                "id" to deviceId,
                "appName" to "LANMEZA",
                "appVersion" to version,
                "appBuild" to buildNumber,
                "osName" to os,
                "osVersion" to osVersion,
                "model" to model,
                "registrationToken" to registrationToken
            ))
        }
    }

    @SuppressLint("TimberExceptionLogging")
    fun registerDeviceInfo(callback: (Boolean) -> Unit) {
        // Events that are neither Data nor Error are dropped. Data passes on its value and Error
        // becomes false. So a reported failure reaches the callback as false, while an error
        // thrown in the stream is only logged.
        getDeviceInfo()
            .subscribeOn(scheduler.backgroundThread())
            .flatMap { deviceInfo ->
                sendDeviceInfoUseCase.execute(deviceInfo = deviceInfo)
                    .subscribeOn(scheduler.backgroundThread())
            }
            .filter { event ->
                event is Event.Data
                        || event is Event.Error
            }
            .map { event ->
                return@map when (event) {
                    is Event.Data -> event.data
                    else -> false
                }
            }
            .observeOn(scheduler.mainThread())
            .subscribe(
                {
                    // Runs on the main thread once for each Data or Error event that passes the
                    // filter.
                    callback(it)
                },
                {
                    Timber.e("Device was not registered -  ${it.message}")
                }
            )
            .addTo(disposables)
    }

    companion object {
        const val LOG_TAG="PUSH_NOTIFY"
        /**
         * Storage key under which the generated device id is read and saved.
         */
        private const val DEVICE_ID_PREFERENCES_KEY = "deviceID"
    }

}
