package app.security.settings

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel

// Body of the view model's flatMapLatest: on every refresh time, collects the verification settings again.
class SecurityDataFlatMap(private val viewModel: SecurityDataViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, sub: Long) {
        val downstream = collector
        val model = viewModel
        // Suspends for as long as the settings flow runs; flatMapLatest cancels this collection
        // when a newer refresh time arrives.
        model.verificationManager.settingsFlow().collect(VerificationFlowCollector(downstream, model))
    }
}
