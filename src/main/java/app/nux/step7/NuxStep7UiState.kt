package app.nux.step7

import kotlinx.coroutines.flow.StateFlow
import n4.F_2
import org.lanmenia.telviren.screens.nux.step7.NuxStep7ViewModel.NavigateToWelcome

/**
 * A null player means the screen draws no video.
 */
data class NuxStep7UiState(
    val mediaPlayer: StateFlow<F_2?>,
    val onNavigateToWelcome: NavigateToWelcome,
)
