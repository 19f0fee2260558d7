package app.mood.grid

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import android.graphics.PointF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Layout callback: while a tap is in progress the pivot cell follows the point
// derived from the layout size, otherwise the grid snaps to the tapped cell.
// The zoom, grid scale and zoomed flag are then derived from the distance
// between that point and the pivot cell.
internal class GridPointerHandler(
    private val coroutineScope: CoroutineScope,
    private val moodCellsState: ZalbeNorSize,
    private val offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    private val tappedCell: ZalbeNorCell?,
    private val tapInProgress: MutableState<Boolean>,
    private val pivotCellState: MutableState<ZalbeNorCell>,
    private val zoomState: MutableFloatState,
    private val gridScaleState: MutableFloatState,
    private val isZoomedState: MutableState<Boolean>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        val sizePoint = it.size.toPointF()

        // A coroutine is launched on every layout pass.
        coroutineScope.launch {
            if (tapInProgress.value) {
                pivotCellState.value = nearestCell(
                    cells = moodCellsState.cells,
                    tapPoint = sizePoint,
                    currentOffset = offsetAnimatable.value,
                    currentCell = pivotCellState.value,
                )
            } else {
                // With no tapped cell and no tap in progress, the offset is left as it is.
                tappedCell?.let { tapped ->
                    coroutineScope.launch {
                        val targetOffset = snapOffset(
                            tapped,
                            offsetAnimatable.value,
                            sizePoint,
                        )
                        // The snap runs in a separate coroutine, so the zoom below may still read
                        // the pre-snap offset.
                        offsetAnimatable.snapTo(targetOffset)
                    }
                }
            }

            val currentCell = pivotCellState.value
            val offset = offsetAnimatable.value
            val currentCenterPoint = PointF(
                offset.x + currentCell.center.x,
                offset.y + currentCell.center.y,
            )

            val neighborDistance = distanceTo(sizePoint, currentCenterPoint)

            // 1.5x right on the pivot cell, easing down to 1x at 206.25 px away.
            val targetZoom = when {
                // Same value the formula gives at 0; at 103.125 px the formula gives 1.25.
                neighborDistance == 0f -> 1.5f
                neighborDistance >= 206.25f -> 1.0f
                else -> (206.25f - neighborDistance) * 0.5f / 206.25f + 1.0f
            }

            zoomState.floatValue = targetZoom

            // Grid scale grows with a ninth of the zoom but never exceeds the zoom itself.
            val currentZoom = zoomState.floatValue
            // At zoom 1.5 this gives about 1.1667 and is kept; at zoom 1.0 it gives about 1.111
            // and is capped to 1.0.
            val targetGridScale = currentZoom / 9.0f + 1.0f
            val finalScale = targetGridScale.coerceAtMost(currentZoom)
            gridScaleState.floatValue = finalScale

            // Zoom reaches 1.35 only within 61.875 px of the pivot cell's center.
            isZoomedState.value = zoomState.floatValue >= 1.35f
        }
    }
}
