package Bg

import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel

/**
 * Holds isLoading as a mutable flow, so whoever holds this state can also change it.
 */
data class ReflectFeedbackUiState(val isLoading: MutableStateFlow<Boolean>, val onSubmit: ReflectFeedbackViewModel.OnSubmitFunction, val onBack: ReflectFeedbackViewModel.PopBackStackFunction) {
}
