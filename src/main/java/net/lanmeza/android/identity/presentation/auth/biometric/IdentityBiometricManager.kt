/*
 * Runs one fingerprint authentication and reports a single result (success, cancel, fail or
 * disabled) to a listener. At construction it prepares a keystore, an AES key generator and an
 * AES/CBC/PKCS7 cipher, but only when every device check passes; otherwise it leaves all three
 * null and authentication stays disabled. displayBiometricDialog creates a key, initialises the
 * cipher, then shows or reattaches the dialog and observes its lifecycle. The dialog's resume
 * starts the sensor with the cipher, and its pause stops it. Sensor callbacks drive the dialog's
 * feedback, and sendResult delivers the outcome and tears everything down.
 */
package net.lanmeza.android.identity.presentation.auth.biometric

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import timber.log.Timber

/**
 * One object serves as both the sensor callback and the observer of the dialog's lifecycle.
 */
class IdentityBiometricManager(private val context: Context) :
    FingerprintManagerCompat.AuthenticationCallback(), LifecycleObserver {
    private var listener: BiometricListener? = null
    private val keyStore: KeyStore?
    private val keyGenerator: KeyGenerator?
    private val cipher: Cipher?
    private var biometricDialog: BiometricDialog? = null
    /**
     * A fresh signal is made on each resume, because a cancelled signal cannot start a new
     * authentication.
     */
    private var cancellationSignal: CancellationSignal? = null
    /**
     * Set before this class cancels on pause, so the error that this cancellation triggers is not
     * reported as FAIL.
     */
    private var selfCancelled: Boolean = false


    companion object {
        /**
         * Every display regenerates the key under this alias, replacing the previous one.
         */
        private const val LANMEZA_KEY_NAME = "lanmezaKey"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val DIALOG_TAG = "biometricDialogTag"
    }

    enum class BiometricResult {
        SUCCESS, CANCEL, FAIL, DISABLE
    }

    /**
     * If any check fails, all three crypto fields stay null and isEnabled returns false.
     */
    init {
        if (BiometricUtils.isSdkVersionSupported() && BiometricUtils.isFingerprintAvailable(context)
            && BiometricUtils.isHardwareSupported(context)
            && BiometricUtils.isPermissionGranted(context)
        ) {
            try {
                keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
                keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    ANDROID_KEY_STORE
                )
                cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7
                )
            } catch (e: Exception) {
                // Keystore and provider lookups are wrapped in RuntimeException, and any other
                // exception is rethrown as-is, so construction fails on all of them.
                when (e) {
                    is KeyStoreException ->
                        throw RuntimeException("Failed to get an instance of KeyStore", e)
                    is NoSuchAlgorithmException,
                    is NoSuchProviderException ->
                        throw RuntimeException("Failed to get an instance of KeyGenerator", e)
                    else -> throw e
                }

            }
        } else {
            keyStore = null
            keyGenerator = null
            cipher = null
        }
    }


    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
        Timber.d("Error %s", errString)
        // Cancellations, whether caused by pausing or reported by the system, end nothing; any
        // other error finishes with FAIL.
        if (!selfCancelled && errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            sendResult(BiometricResult.FAIL)
        }
    }

    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
        // Stops the sensor first, so no more callbacks arrive during the 1.3 s success display
        // that comes before SUCCESS is sent.
        cancellationSignal?.cancel()
        biometricDialog?.showAuthenticationSuccess {
            sendResult(BiometricResult.SUCCESS)
        }
    }


    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
        Timber.d("Help %s", helpString)
        // Help messages get the same visual treatment as a failed match; their text is only
        // logged.
        biometricDialog?.showAuthenticationFail()
    }


    override fun onAuthenticationFailed() {
        biometricDialog?.showAuthenticationFail()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeDialog() {
        // This runs only after displayBiometricDialog has registered the observer, and that
        // happens only when isEnabled is true, so cipher is non-null here.
        val cryptoObject = FingerprintManagerCompat.CryptoObject(cipher!!)
        cancellationSignal = CancellationSignal()
        FingerprintManagerCompat.from(context)
            .authenticate(
                cryptoObject,
                0,
                cancellationSignal, this, null
            )
        // Cleared after authenticate starts, so from now on real errors count as FAIL again.
        selfCancelled = false
        // Reattached on each resume because pause removes it; the dialog's cancel button leads
        // here.
        biometricDialog?.dialog?.setOnCancelListener {
            sendResult(BiometricResult.CANCEL)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseDialog() {
        cancellationSignal?.let {
            selfCancelled = true
            it.cancel()
        }
        // With the listener removed, cancelling the dialog while it is paused produces no CANCEL.
        biometricDialog?.dialog?.setOnCancelListener(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroyDialog() {
        // Stops observing a destroyed dialog; a dialog recreated under the tag is observed again
        // by displayBiometricDialog.
        biometricDialog?.lifecycle?.removeObserver(this)
    }


    fun isEnabled(): Boolean {
        return keyStore != null && keyGenerator != null && cipher != null
    }

    fun displayBiometricDialog(
        fragmentManager: FragmentManager, biometricListener: BiometricListener
    ) {
        // Short-circuit order matters: a key is made only when enabled, and the cipher is
        // initialised only once the key exists; any failure reports DISABLE.
        if (isEnabled() && generateKey(LANMEZA_KEY_NAME) && initCipher(LANMEZA_KEY_NAME)) {
            listener = biometricListener
            val biometricDialogFragment: Fragment? =
                fragmentManager.findFragmentByTag(DIALOG_TAG)
            // A dialog already registered under the tag, for example one restored after
            // recreation, is reused and observed instead of shown a second time.
            biometricDialog = biometricDialogFragment as? BiometricDialog
            if (biometricDialog != null) {
                biometricDialog?.lifecycle?.addObserver(this)
            } else {
                biometricDialog = BiometricDialog()
                // A non-cancelable dialog ignores back presses and outside touches, so only the
                // cancel button's explicit cancel ends it.
                biometricDialog?.isCancelable = false
                biometricDialog?.lifecycle?.addObserver(this)
                biometricDialog!!.show(fragmentManager, DIALOG_TAG)
            }
        } else {
            sendResult(BiometricResult.DISABLE)
        }
    }


    /**
     * The listener is cleared after it is called, so later calls deliver nothing; the observer and
     * cancel listener are removed before dismissing, so the teardown cannot call back in here.
     */
    private fun sendResult(result: BiometricResult) {
        listener?.onResult(result)
        listener = null
        cancellationSignal?.cancel()
        cancellationSignal = null
        biometricDialog?.let {
            it.lifecycle.removeObserver(this)
            it.dialog?.setOnCancelListener(null)
            it.dismiss()
        }
        biometricDialog = null
    }

    /**
     * Loading with null readies the Android keystore, and generating under an existing alias
     * replaces that key. Because the key requires user authentication, the cipher can only be used
     * through the fingerprint flow. Any exception is logged and returns false.
     */
    private fun generateKey(keyName: String): Boolean {
        try {
            keyStore?.load(null)
            val builder = KeyGenParameterSpec.Builder(
                keyName,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)

            keyGenerator?.run {
                init(builder.build())
                generateKey()
            }
            return true
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    /**
     * The cipher is initialised for encryption with the stored key; if the key is missing, the
     * cast throws, which is caught and returns false.
     */
    private fun initCipher(keyName: String): Boolean {
        try {
            keyStore?.load(null)
            cipher?.also {
                val key = keyStore?.getKey(keyName, null)
                it.init(Cipher.ENCRYPT_MODE, key as SecretKey)
            }
            return true
        } catch (e: Exception) {
            Timber.e(e)
        }
        return false
    }

    interface BiometricListener {
        fun onResult(result: BiometricResult)
    }

}
