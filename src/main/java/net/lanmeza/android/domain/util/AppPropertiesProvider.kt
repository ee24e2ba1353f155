/*
 * Supplies client properties from fixed version strings, Build fields, the WebView default agent
 * and a Firebase installation id. Most values are lazy, so each is computed once on first read and
 * then reused.
 */
package net.lanmeza.android.domain.util

import android.content.Context
import android.os.Build
import android.webkit.WebSettings
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import timber.log.Timber

open class AppPropertiesProvider(private val context: Context) : IClientPropertiesProvider {

    override val appVersion: String by lazy {
        return@lazy "3.7.4"
    }

    override val osName: String by lazy {
        return@lazy deviceOSName
    }

    /**
     * Read once at construction rather than lazily.
     */
    override val osVersion: String = Build.VERSION.RELEASE

    override val model: String by lazy {
        return@lazy deviceModelName
    }

    override val appBuild: String by lazy {
        return@lazy "4789"
    }

    private val _clientId: String by lazy {
        // Tasks.await blocks the calling thread until the id task finishes. The lazy delegate
        // caches the result, so only the first read waits.
        val idAwaitable = FirebaseInstallations.getInstance().id
        Tasks.await(idAwaitable)
        return@lazy idAwaitable.result
    }

    override val clientId: String
        get() = _clientId

    /**
     * The prefix is joined to the WebView default agent with no separator. The result is "Lanmeza
     * Android(com.evrator.lanmeza)/3.7.4(4789);" followed directly by the system string.
     */
    private val _userAgent: String by lazy {
        return@lazy USER_AGENT + WebSettings.getDefaultUserAgent(context)
    }

    override val userAgent: String
        get() = _userAgent

    override val deviceOSName: String
        get() {
            val sb = StringBuilder()
            // Scans the VERSION_CODES constants by reflection and appends every one whose value
            // equals SDK_INT, so a constant Q equal to 29 yields "Android : Q : sdk=29". getInt
            // ignores its argument for these static fields.
            val fields = Build.VERSION_CODES::class.java.fields
            for (field in fields) {
                val fieldName = field.name

                // A field that can't be read keeps -1, which never matches because SDK_INT is at
                // least 1.
                var fieldRawValue = -1
                try {
                    fieldRawValue = field.getInt(Any())
                } catch (e: Exception) {
                    Timber.e(e)
                }

                if (fieldRawValue == Build.VERSION.SDK_INT) {
                    sb.append("Android : ")
                    sb.append(fieldName)
                    sb.append(" : ")
                    sb.append("sdk=")
                    sb.append(fieldRawValue)
                }
            }
            return sb.toString()
        }

    override val deviceModelName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // This avoids repeating the maker, so "Maker" with "Maker Phone" stays "Maker Phone"
            // while "Maker" with "Phone" becomes "Maker Phone". The check is case-sensitive.
            return if (model.startsWith(manufacturer)) {
                model
            } else {
                manufacturer + " " + model
            }
        }

    companion object {
        val USER_AGENT = String.format("Lanmeza Android(%s)/%s(%s);", "com.evrator.lanmeza", "3.7.4", 4789)
    }
}
