/*
 * Four independent checks with no stored state; each one reads the current device state on every
 * call, and callers combine them.
 */
package net.lanmeza.android.identity.presentation.auth.biometric

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/**
 * Checks that must all pass before the fingerprint prompt is offered.
 */
object BiometricUtils {

    /**
     * Build.VERSION_CODES.M is API level 23.
     */
    fun isSdkVersionSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * This requires at least one enrolled fingerprint, not just detected hardware.
     */
    fun isFingerprintAvailable(context: Context): Boolean =
        FingerprintManagerCompat.from(context).hasEnrolledFingerprints()

    fun isHardwareSupported(context: Context): Boolean =
        FingerprintManagerCompat.from(context).isHardwareDetected

    fun isPermissionGranted(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
}
