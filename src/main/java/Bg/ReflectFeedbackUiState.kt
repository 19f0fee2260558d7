/*
 * Bundles the feedback screen's observable loading flag with the submit and back callbacks that
 * the UI invokes.
 */
package Bg

import checkin.FeedbackReason
import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel

data class ReflectFeedbackUiState(val isLoading: MutableStateFlow<Boolean>, val onSubmit: (FeedbackReason?, String, Boolean) -> Unit, val onBack: () -> Unit) {
}
