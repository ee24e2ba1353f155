/*
 * Wraps a repository write: execute hands the device ID to saveDeviceInfo, which takes no key,
 * unlike the read side.
 */
package net.lanmeza.android.domain.device.usecase

import net.lanmeza.android.domain.device.IDeviceRepository

class SaveDeviceInfoUseCase(val repository: IDeviceRepository) {

    fun execute(deviceID: String) {
        saveDeviceInfo(deviceID)
    }

    private fun saveDeviceInfo(deviceID: String) {
        repository.saveDeviceInfo(deviceID)
    }
}
