/*
 * Forwards device ID saving and lookup unchanged to the local data store it is given.
 */
package net.lanmeza.android.data.device

import net.lanmeza.android.data.device.local.IDeviceLocalData
import net.lanmeza.android.domain.device.IDeviceRepository

class DeviceRepository(
    private val repository: IDeviceLocalData
) : IDeviceRepository {

    override fun saveDeviceInfo(deviceID: String) {
        repository.storeDeviceId(deviceID)
    }

    /**
     * To read the saved ID back, callers pass "deviceID", the key DeviceLocalData writes under.
     */
    override fun getDeviceInfo(key: String) = repository.getDeviceInfo(key)
}
