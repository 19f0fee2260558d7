/*
 * Serializable verification preference, where biometric authentication stays off unless the stored
 * data enables it.
 */
package org.lanmenia.telviren.data.local.datamanager

import kotlinx.serialization.Serializable

@Serializable
data class VerificationSettings(
    val isBiometricAuthEnabled: Boolean = false,
)
