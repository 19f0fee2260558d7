package biometric

import androidx.navigation.NavOptionsBuilder

/** Leaving the app-lock screen removes it from the back stack, so Back can't return to it. */
object NavigateToBiometricSettings : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(BiometricAuthType.BIOMETRIC.route) { inclusive = true }
    }
}
