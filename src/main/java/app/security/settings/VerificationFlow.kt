/*
 * Adapts a flow of verification settings into a flow of booleans: collecting it collects the
 * source, and each settings value is forwarded downstream as its biometric flag.
 */
package app.security.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.VerificationSettings

/** Maps the verification settings to whether biometric authentication is enabled. */
class VerificationFlow(private val source: Flow<VerificationSettings>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each downstream collector starts its own upstream collection, which lasts until the
        // source completes or is cancelled.
        source.collect(VerificationFlowCollector(collector))
    }

    class VerificationFlowCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<VerificationSettings> {
        override suspend fun emit(value: VerificationSettings) {
            downstream.emit(value.isBiometricAuthEnabled)
        }
    }
}
