package app.onboarding

import app.data.converter.HelpYouItem
import kotlinx.coroutines.flow.StateFlow

/** Onboarding step 2: the rows it explains, the top bar's back action and the button that goes on to the mood meter. */
data class Step2HowUiState(
    val items: StateFlow<List<HelpYouItem>>,
    val onNext: () -> Unit,
    val onHint: () -> Unit,
)
