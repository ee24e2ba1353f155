/*
 * Builds the Device record sent to the server from Android settings and Build constants. A null
 * context yields an empty id and an empty screen size instead of an exception.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import br.com.fendavo.bookshelf.domain.model.distribuidor.Device

/** Describes this device to the server, which counts and blocks devices by their id. */
object DeviceHelper {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDevice(context: Context?): Device {
        val id = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }.orEmpty()
        val metrics = context?.resources?.displayMetrics
        // Width by height in pixels, for example "1080x2340", or empty when there are no metrics.
        val area = if (metrics != null) "${metrics.widthPixels}x${metrics.heightPixels}" else ""
        return Device(id, "Android", Build.VERSION.RELEASE, "${Build.MANUFACTURER} ${Build.MODEL}", Build.USER, area)
    }
}
