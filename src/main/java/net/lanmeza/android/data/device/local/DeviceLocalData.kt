/*
 * Keeps the device ID in SharedPreferences under "deviceID" and reads strings back by any key.
 */
package net.lanmeza.android.data.device.local

import android.content.SharedPreferences

class DeviceLocalData(
    private val preferences: SharedPreferences
) : IDeviceLocalData {

    override fun storeDeviceId(deviceID: String) {
        preferences.edit().apply {
            putString("deviceID", deviceID)
            apply()
        }
    }

    /**
     * Missing keys or stored nulls come back as empty strings.
     */
    override fun getDeviceInfo(key: String) = preferences.getString(key, "") ?: ""
}
