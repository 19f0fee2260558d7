/*
 * Holds what the step-six screen reads: two link flows collected as state and the accept-click
 * callback.
 */
package app.nux.step6

import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.screens.nux.step6.NuxStep6ViewModel

data class NuxStep6UiState(
    val startValueMotionProgress: Float = 0f,
    val termsOfServiceLink: MutableStateFlow<String>,
    val privacyLink: MutableStateFlow<String>,
    val onAcceptClick: () -> Unit,
)
