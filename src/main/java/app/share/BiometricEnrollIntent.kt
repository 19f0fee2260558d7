package app.share

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager

/**
 * The system screen that enrolls a biometric (or a screen lock) the app lock accepts; null where
 * the system has none (before Android 9).
 */
fun createBiometricEnrollIntent(): Intent? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(
        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
        BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
    )
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> @Suppress("DEPRECATION") Intent(Settings.ACTION_FINGERPRINT_ENROLL)
    else -> null
}
