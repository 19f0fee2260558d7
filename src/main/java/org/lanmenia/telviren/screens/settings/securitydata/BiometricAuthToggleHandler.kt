/*
 * Turns a biometric switch change into an action: switching on starts authentication through the
 * authenticator, and switching off goes straight to the UI state callback.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import biometric.BiometricAuthenticator

internal class BiometricAuthToggleHandler(
    private val handler: BiometricAuthenticator,
    private val uiState: SecurityDataUiState
) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (isOpen) {
            handler.authenticate()
        } else {
            // Only the off case reaches onSetBiometricAuth here, so the value passed is always
            // false.
            uiState.onSetBiometricAuth(isOpen)
        }
    }
}
