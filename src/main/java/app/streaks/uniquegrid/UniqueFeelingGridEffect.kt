/*
 * Listens for long presses on the feeling grid. On each long press, it starts a coroutine that
 * hands the press position, the scroll state, the density and the shared offset, visibility and
 * selection states to UniqueFeelingsRevealEffect. These state objects are the same kind that the
 * drag handler reads. Plain taps have no handler here and do nothing.
 */
package app.streaks.uniquegrid

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UniqueFeelingGridEffect(
    private val offset: MutableState<Offset>,
    private val isVisible: MutableState<Boolean>,
    private val outDragOffset: ScrollState,
    private val onItemSelected: MutableState<CurrentValueHolder<CellSelection?>>,
    private val scope: CoroutineScope,
    private val density: Float,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // Only onLongPress is supplied, so taps, double taps and presses fall to the detector's
        // defaults and change no state here.
        pointerInputScope.detectTapGestures(
            onLongPress = UniqueFeelingGridLaunchLambda(
                scope = scope,
                isVisible = isVisible,
                outDragOffset = outDragOffset,
                onItemSelected = onItemSelected,
                density = density,
                offset = offset,
            ),
        )
    }

    /** On a long press, launches the reveal effect for the pressed position. */
    private class UniqueFeelingGridLaunchLambda(
        private val scope: CoroutineScope,
        private val isVisible: MutableState<Boolean>,
        private val outDragOffset: ScrollState,
        private val onItemSelected: MutableState<CurrentValueHolder<CellSelection?>>,
        private val density: Float,
        private val offset: MutableState<Offset>,
    ) : (Offset) -> Unit {
        override fun invoke(position: Offset) {
            // The work runs in a new coroutine in scope, so the gesture detector is not blocked.
            // Each long press launches a new coroutine of its own.
            scope.launch {
                UniqueFeelingsRevealEffect(
                    offset = offset,
                    position = position,
                    isVisible = isVisible,
                    outDragOffset = outDragOffset,
                    onItemSelected = onItemSelected,
                    density = density,
                )
            }
        }
    }
}
