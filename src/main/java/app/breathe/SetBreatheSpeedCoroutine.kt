/*
 * Waits for the first settings value and saves a copy with only the breath speed changed; a null
 * first value saves nothing.
 */
package app.breathe

import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

suspend fun setBreatheSpeedCoroutine(viewModel: BreatheDetailViewModel, speed: BreatheRequest) {
    viewModel.settings.first()?.let { settings ->
        viewModel.appContainer.setBreatheSettings(settings.copy(breathSpeed = speed))
    }
}
