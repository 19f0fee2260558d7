package app.system

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL

/**
 * The settings screen where the user sets up a biometric or screen lock: the enrolment screen from
 * API 30, the security settings before.
 */
fun authSettingsIntent(): Intent? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(
            Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
            BIOMETRIC_STRONG or DEVICE_CREDENTIAL,
        )
    } else {
        Intent(Settings.ACTION_SECURITY_SETTINGS)
    }
