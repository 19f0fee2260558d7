/*
 * Maps AI settings from a state flow to booleans. Each collect wraps the downstream collector in a
 * new AiSettingsCollector, which updates the view model, launches a visibility update and emits
 * downstream.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.home.checkin.handleReflectInstructionsVisibility
import kotlinx.coroutines.launch

class AiSettingsFlow(
    val upstream: MutableStateFlow<AiSettings>,
    val viewModel: CheckInViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AiSettingsCollector(collector, viewModel))
    }

    class AiSettingsCollector(
        val delegate: FlowCollector<Boolean>,
        val viewModel: CheckInViewModel
    ) : FlowCollector<AiSettings> {
        override suspend fun emit(value: AiSettings) {
            val isAIEnabled = value.isAIEnabled
            // E.g. rejectEnableCount 1 gives true and 2 gives false; from 2 on, the emitted value
            // is isAIEnabled alone.
            val shouldShowDialog = value.rejectEnableCount < 2
            viewModel.isReflectTooltipShown = isAIEnabled
            // Launched without waiting, so the emit below can run before this visibility update
            // finishes.
            viewModel.viewModelScope.launch {
                handleReflectInstructionsVisibility(value, viewModel)
            }
            delegate.emit(isAIEnabled || shouldShowDialog)
        }
    }
}
