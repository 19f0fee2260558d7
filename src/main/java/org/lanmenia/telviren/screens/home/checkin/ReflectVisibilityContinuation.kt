/*
 * Decides from saved AI settings which one-time reflect prompt to send, if any. It sends the
 * enable modal after at least two rejections while the tooltip flag is still set, and otherwise
 * the tooltip when AI is on. It then saves the settings with that prompt's flag cleared.
 */
package org.lanmenia.telviren.screens.home.checkin

import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel.UiEvent

suspend fun handleReflectInstructionsVisibility(settings: AiSettings, model: CheckInViewModel) {
    // At most one branch runs: e.g. two rejections with the tooltip flag set give the modal even
    // with AI on, while one rejection, AI on and the instructions flag set give the tooltip.
    if (settings.hasTooltipNotDisplayed && settings.rejectEnableCount >= 2) {
        model.sendEvent(UiEvent.DisplayReflectEnableModal)
        model.reflectRepository.save(
            settings.copy(
                hasTooltipNotDisplayed = false
            )
        )
    } else if (settings.isAIEnabled
        && settings.hasEnableInstructionsNotDisplayed
    ) {
        model.sendEvent(UiEvent.DisplayReflectTooltip)
        model.reflectRepository.save(
            settings.copy(
                hasEnableInstructionsNotDisplayed = false
            )
        )
    }
}
