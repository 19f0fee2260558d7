/*
 * Maps each AiSettings emission to whether AI suggestions may be used. The result is true only
 * when isAIEnabled is set and checkAiAvailability also reports true.
 */
package app.ixmeren

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class AiSuggestionCollector(
    private val downstream: FlowCollector<Boolean>,
    private val model: IxmeRenViewModel
) : FlowCollector<AiSettings> {
    override suspend fun emit(value: AiSettings) {
        val canUseAiSuggestion =
            if (value.isAIEnabled) {
                // The availability check runs only while AI is enabled, so a disabled setting
                // emits false without calling the repository.
                val isAuthorized = model.authRepository.checkAiAvailability()
                isAuthorized
            } else {
                false
            }
        downstream.emit(canUseAiSuggestion)
    }
}
