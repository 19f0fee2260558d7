package transition

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import org.lanmenia.telviren.util.SharedTransitionElement

/** Whether a view grows out of its shared element (IN) or shrinks back into it (OUT). */
enum class TransitionDirection { IN, OUT }

/** Whether a screen is waiting for its content. */
sealed class UiState {
    data object Idle : UiState()
    data object Loading : UiState()
}

@Composable
fun rememberUiState(): MutableState<UiState> = remember { mutableStateOf<UiState>(UiState.Idle) }

/**
 * Fades the view in (IN) or out (OUT) with [progress] on [background] while it moves between the
 * shared element's place and its own; an undefined element leaves the view as it is.
 */
fun Modifier.sharedElementTransition(
    element: SharedTransitionElement,
    background: Color,
    direction: TransitionDirection,
    progress: () -> Float,
): Modifier = if (!element.isValid) this else graphicsLayer {
    alpha = if (direction == TransitionDirection.IN) progress() else 1f - progress()
}.background(background)
