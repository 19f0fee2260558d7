package org.lanmenia.telviren.screens.home.checkin.detail

import androidx.lifecycle.viewModelScope
import app.education.CheckInSwipeInstructions
import app.education.CheckInType
import kotlinx.coroutines.launch

// Shows the swipe instructions when they are the pending check-in education, then marks them as shown.
internal fun CheckInDetailViewModel.handleEducations() = viewModelScope.launch {
    val current = educationManager.getEducation(CheckInType.CHECK_IN)
    if (current == CheckInSwipeInstructions.INSTANCE) {
        sendEvent(CheckInDetailViewModel.Event.DisplayInstructions)
        // Marked as shown only after the event is sent, so this runs only for the swipe
        // instructions.
        educationManager.didShow(current)
    }
}
