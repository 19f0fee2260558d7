package app.main

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.VerificationSettings

/** Maps each [VerificationSettings] to its biometric-auth flag and emits it downstream. */
internal class BiometricAuthEnabledCollector<T : Any?>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<VerificationSettings> {
    /**
     * Emits exactly one Boolean per settings value, so repeated settings pass through as repeated
     * flags.
     */
    override suspend fun emit(value: VerificationSettings) =
        downstream.emit(value.isBiometricAuthEnabled)
}
