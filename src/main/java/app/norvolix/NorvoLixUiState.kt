package app.norvolix

import kotlinx.coroutines.flow.StateFlow

/** The mood article screen: the article's URL (null until known) and back. */
data class NorvoLixUiState(
    val urlContent: StateFlow<String?>,
    val onBack: () -> Unit,
)
