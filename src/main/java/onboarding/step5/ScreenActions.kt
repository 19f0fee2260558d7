package onboarding.step5

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/** The success step: today's check-ins (at most two), continue, and back. */
data class ScreenActions(
    val checkIns: StateFlow<List<CheckInAndDetails>>,
    val onContinueClick: () -> Unit,
    val onBackButtonClick: () -> Unit,
)
