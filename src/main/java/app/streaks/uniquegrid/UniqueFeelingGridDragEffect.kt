/*
 * Handles drag gestures on the feeling grid. Drags only have an effect while isVisible is true.
 * Each drag step moves a shared offset, adds the scroll position, and records the cell result with
 * the previous one kept in onItemSelected. When a drag ends, the hide effect is launched. When a
 * drag is cancelled, the reset effect is launched. All of these share the same MutableState
 * objects with the tap handler, so a long press that sets them up can be followed by this drag.
 */
package app.streaks.uniquegrid

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class UniqueFeelingGridDragEffect(
    private val isVisible: MutableState<Boolean>,
    private val onItemSelected: MutableState<CurrentValueHolder<CellSelection?>>,
    private val offset: MutableState<Offset>,
    private val scope: CoroutineScope,
    private val density: Float,
    private val dragOffset: ScrollState,
    private val boardLeftOffsetPx: Float,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // The three callbacks are built once per gesture detection, and all of them capture the
        // same state holders. An end or cancel therefore acts on the state the drag changed.
        pointerInputScope.detectDragGestures(
            onDragEnd = UniqueFeelingGridDragEndLambda(
                scope = scope,
                isVisible = isVisible,
                onItemSelected = onItemSelected,
            ),
            onDragCancel = UniqueFeelingGridDragCancelLambda(
                scope = scope,
                isVisible = isVisible,
                onItemSelected = onItemSelected,
            ),
            onDrag = UniqueFeelingGridDragLambda(
                isVisible = isVisible,
                offset = offset,
                density = density,
                dragOffset = dragOffset,
                onItemSelected = onItemSelected,
                boardLeftOffsetPx = boardLeftOffsetPx,
            ),
        )
    }

    /** Runs the hide effect when a drag ends. */
    private class UniqueFeelingGridDragEndLambda(
        private val scope: CoroutineScope,
        private val isVisible: MutableState<Boolean>,
        private val onItemSelected: MutableState<CurrentValueHolder<CellSelection?>>,
    ) : () -> Unit {
        override fun invoke() {
            // The effect runs in a new coroutine in scope, so the gesture callback returns at
            // once. The third argument is passed as null.
            scope.launch {
                (UniqueFeelingsHideEffect(isVisible, onItemSelected, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }
    }

    /** Runs the reset effect when a drag is cancelled. */
    private class UniqueFeelingGridDragCancelLambda(
        private val scope: CoroutineScope,
        private val isVisible: MutableState<Boolean>,
        private val onItemSelected: MutableState<CurrentValueHolder<CellSelection?>>,
    ) : () -> Unit {
        override fun invoke() {
            // It mirrors the end handler, but a cancelled drag gets the reset effect instead of
            // the hide effect.
            scope.launch {
                (UniqueFeelingsResetEffect(isVisible, onItemSelected, null) as suspend CoroutineScope.() -> Unit)(this)
            }
        }
    }

    /** Updates [offset] and [onItemSelected] as the user drags. */
    private class UniqueFeelingGridDragLambda(
        private val isVisible: MutableState<Boolean>,
        private val offset: MutableState<Offset>,
        private val density: Float,
        private val dragOffset: ScrollState,
        private val onItemSelected: MutableState<CurrentValueHolder<CellSelection?>>,
        private val boardLeftOffsetPx: Float,
    ) : (PointerInputChange, Offset) -> Unit {
        override fun invoke(change: PointerInputChange, dragAmount: Offset) {
            // While isVisible is false, drag movement is ignored, and both the offset and the
            // selection keep their values.
            if (isVisible.value) {
                // Only x is clamped to boardLeftOffsetPx. For example, with x at 120, a drag of
                // -50 and a bound of 100, the sum of 70 becomes 100, while y follows the drag
                // freely.
                offset.value = Offset(
                    x = (dragAmount.x + offset.value.x).coerceAtLeast(
                        boardLeftOffsetPx,
                    ),
                    y = dragAmount.y + offset.value.y,
                )
                // Shift by the scroll position to get content coordinates
                val dragOffsetValue = Offset(
                    offset.value.x,
                    offset.value.y + dragOffset.value,
                )
                // The scroll-adjusted point is passed here, not the raw offset. If the offset y is
                // 30 and the scroll is 200, the lookup uses 230.
                val gridSize = calculateGridSize(density, dragOffsetValue)
                // The old current value moves to previous, so consumers can compare the last two
                // results of each drag step.
                onItemSelected.value = CurrentValueHolder(
                    gridSize,
                    onItemSelected.value.current,
                )
            }
        }
    }
}
