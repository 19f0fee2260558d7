/*
 * Acts on the education chosen for a completed check-in: a modal one goes through the view model's
 * route handler, a tooltip one is only recorded, and any other result is ignored.
 */
package org.lanmenia.telviren.screens.main

import app.education.CheckInType
import app.education.ModalEducation
import app.education.TapToolsTooltip
import app.education.TooltipEducation
import kotlinx.coroutines.CoroutineScope

internal class CheckInPopupsEffect(
    private val model: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val education = model.educationManager.getEducation(CheckInType.CHECK_IN_COMPLETED)
        if (education !is ModalEducation) {
            if (education is TooltipEducation) {
                // Only the tap-tools tooltip sends the UI event, but every tooltip is still marked
                // as shown.
                if (education == TapToolsTooltip.INSTANCE) {
                    model.sendEvent(MainViewModel.UiEvent.DisplaysToolsTooltip)
                }

                model.educationManager.didShow(education)
            }
            return
        }

        model.handleRoute(education)
        model.educationManager.didShow(education)
    }
}
