package net.lanmeza.android.data.device.local

interface IDeviceLocalData {

    /**
     * Saves [deviceID] so it can be read back later through [getDeviceInfo].
     */
    fun storeDeviceId(deviceID: String)

    /**
     * Yields an empty string when key has no stored value.
     */
    fun getDeviceInfo(key: String): String
}
