package faqdetailui

import app.data.converter.HelpQuestion
import kotlinx.coroutines.flow.StateFlow

/** One FAQ answer: the question, null until it is loaded (or when it can't be), and back. */
class FaqDetailUiState(
    val detailState: StateFlow<HelpQuestion?>,
    val onBack: () -> Unit,
)
