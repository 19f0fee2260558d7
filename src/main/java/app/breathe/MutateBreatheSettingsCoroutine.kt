/*
 * Saves a new breath duration and haptic setting. It copies the view model's current settings, so
 * other fields such as speed are kept.
 */
package app.breathe

import org.lanmenia.telviren.data.local.datamanager.BreatheSettings
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

suspend fun mutateBreatheSettingsCoroutine(
    viewModel: BreatheDetailViewModel,
    durationSeconds: Long,
    isEnabled: Boolean
) {
    // The cast needs a current settings value that is a BreatheSettings; a null value would throw
    // here.
    val settings = (viewModel.settings.value as BreatheSettings).copy(
        breathSeconds = durationSeconds ,
        hapticFeedbackEnabled = isEnabled)
    viewModel.appContainer.setBreatheSettings(settings)
}
