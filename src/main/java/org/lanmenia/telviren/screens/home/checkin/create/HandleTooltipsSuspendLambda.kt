/*
 * Shows the quick-save tooltip when the education manager returns a CheckInQuickSave context for
 * check-in. Any other result does nothing.
 */
package org.lanmenia.telviren.screens.home.checkin.create

import app.education.CheckInQuickSave
import app.education.CheckInType

suspend fun handleTooltips(viewModel: CreateCheckInViewModel) {
    val educationManager = viewModel.educationManager
    when (val context = educationManager.getEducation(CheckInType.CHECK_IN)) {
        is CheckInQuickSave -> {
            viewModel.sendEvent(CreateCheckInViewModel.UiEvent.DisplayQuickSaveTooltip)
            // The context is marked as shown only after the tooltip event has been sent.
            educationManager.didShow(context)
        }
    }
}
