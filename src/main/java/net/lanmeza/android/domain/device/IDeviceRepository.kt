/*
 * Declares the storage contract for device information that the device use cases call.
 */
package net.lanmeza.android.domain.device

interface IDeviceRepository {

    fun saveDeviceInfo(deviceID: String)
    fun getDeviceInfo(key: String): String
}
