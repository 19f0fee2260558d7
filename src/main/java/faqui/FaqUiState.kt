package faqui

import app.data.converter.HelpQuestion
import kotlinx.coroutines.flow.StateFlow

/** The help screen: every question (sections in order), and what a tap on a question, the video row or back does. */
class FaqUiState(
    val questions: StateFlow<List<HelpQuestion>>,
    val onSelectQuestion: (String) -> Unit,
    val onVideo: (String) -> Unit,
    val onBack: () -> Unit,
)
