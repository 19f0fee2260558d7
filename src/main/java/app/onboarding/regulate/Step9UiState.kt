package app.onboarding.regulate

import app.data.converter.Strategy
import kotlinx.coroutines.flow.StateFlow

/** The regulate step, in the view model's order: the strategy shown, continue (video), skip (step 10), back. */
data class Step9UiState(
    val state: StateFlow<Strategy>,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onClick: () -> Unit,
)
