/*
 * Wraps a repository read: execute passes the key through a private helper to getDeviceInfo and
 * returns its string unchanged.
 */
package net.lanmeza.android.domain.device.usecase

import net.lanmeza.android.domain.device.IDeviceRepository

class GetDeviceIDUseCase(private val repository: IDeviceRepository) {

    fun execute(key: String): String {
        return getDeviceID(key)
    }

    private fun getDeviceID(key: String): String {
        return repository.getDeviceInfo(key)
    }
}
