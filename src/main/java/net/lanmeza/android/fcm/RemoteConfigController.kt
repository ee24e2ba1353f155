/*
 * Sets up Firebase Remote Config as soon as an instance is constructed. The setup applies fetch
 * settings and in-app XML defaults, then fetches and activates remote values. A success is logged,
 * and a failure's exception is reported to Crashlytics. Each new instance repeats this on the
 * shared singleton.
 */
package net.lanmeza.android.fcm

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import net.lanmeza.android.R

import timber.log.Timber

class RemoteConfigController {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        val remoteConfigSettings =
            FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL)
                .setFetchTimeoutInSeconds(FETCH_TIMEOUT)
                .build()

        // Both setters run asynchronously and are not awaited before fetchAndActivate is started.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        // On success, the fetched values become active; on failure, the values that were active
        // before, or the XML defaults, stay in effect.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Timber.d("RemoteConfig load success!")

                val showNewEndPointMenuMobile =
                    remoteConfig.getBoolean("show_new_end_point_menu_mobile")
            } else {
                Timber.d("RemoteConfig load failed!")

                // Only a non-null exception is recorded; a failed task without one is only logged.
                task.exception?.let { exception ->
                    FirebaseCrashlytics.getInstance().recordException(
                        exception
                    )
                }
            }
        }
    }

    companion object {
        // Refresh Firebase data in cloud each hour
        private const val FETCH_INTERVAL = 3_600L
        /**
         * With the 3 600-second minimum interval, fetches within the same hour are served from the
         * cached values.
         */
        private const val FETCH_TIMEOUT = 0L
    }
}
