/*
 * Maps a drag over the rings to a selected day. Each pointer position, from drag start and every
 * move, is turned into a day by computeLaidOutLines using the ring animation's current vertical
 * offset. The result is written to selectedDay and reset to null when the drag ends or is
 * cancelled.
 */
package app.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import ringlayout.computeLaidOutLines
import kotlin.math.abs

internal class StreakDaySelector(
    private val ringCount: Int,
    private val ringState: Animatable<Offset, AnimationVector2D>,
    private val selectedIndex: Int,
    private val selectedDay: MutableState<Int?>,
) {
    suspend fun PointerInputScope.select() {
        // Integer division of the width into ringCount + 1 equal blocks; e.g. width 800 with 3
        // rings gives blocks of 200.
        val blockSize = size.width / (ringCount + 1)
        // Only the magnitude of the ring's vertical offset is passed as the rotation, so scrolling
        // up or down by the same amount gives the same result.
        val startLayout: (Offset) -> Unit = { startOffset ->
            val rotationDegrees = abs(ringState.value.y)
            selectedDay.value = computeLaidOutLines(startOffset, blockSize, rotationDegrees, selectedIndex, ringCount)
        }
        // Shared by end and cancel, so no day stays selected once the finger lifts.
        val clearSelection: () -> Unit = { selectedDay.value = null }
        val selectionDragHandler: (PointerInputChange, Offset) -> Unit = { change, _ ->
            val weekIndex = abs(ringState.value.y).let { rotationDegrees ->
                computeLaidOutLines(change.position, blockSize, rotationDegrees, selectedIndex, ringCount)
            }
            selectedDay.value = weekIndex
        }

        detectDragGestures(onDragStart = startLayout, onDragEnd = clearSelection, onDragCancel = clearSelection, onDrag = selectionDragHandler)
    }
}
