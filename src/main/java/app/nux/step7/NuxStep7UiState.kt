/*
 * Holds the nullable player flow and the callback the screen uses to move on.
 */
package app.nux.step7

import kotlinx.coroutines.flow.StateFlow
import androidx.media3.common.Player

data class NuxStep7UiState(
    val mediaPlayer: StateFlow<Player?>,
    val onNavigateToWelcome: () -> Unit,
)
