/*
 * Handles taps on the mood grid: each tap launches a coroutine that raises tapInProgress, picks a
 * target cell from the tap point, then either springs offsetAnimatable towards that cell or, when
 * the target is already the pivot, sets animatingState and calls onFinished. It shares
 * offsetAnimatable, tapInProgress, pivotCellState and zoomState with GridPointerHandler, which
 * reads the same state on layout to move the pivot and recompute the zoom.
 */
package app.mood.grid

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import android.graphics.PointF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// On each tap, animates the grid offset towards the tapped cell. Tapping the
// current pivot cell instead marks the grid as animating and calls onFinished.
internal suspend fun PointerInputScope.tapGestureLoop(
    coroutineScope: CoroutineScope,
    moodCellsState: ZalbeNorSize,
    offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    animatingState: MutableState<Boolean>,
    onFinished: () -> Unit,
    tapInProgress: MutableState<Boolean>,
    pivotCellState: MutableState<ZalbeNorCell>,
    zoomState: MutableFloatState,
) {
    // The tap callback is not a suspend lambda, so the suspending animateTo below runs in a
    // coroutine launched on coroutineScope instead.
    detectTapGestures { tapOffset ->
        coroutineScope.launch {
            // Raised before a cell is chosen, so the layout callback switches to tracking the
            // pivot with nearestCell instead of snapping to a tapped cell.
            tapInProgress.value = true
            val sizePoint = size.toPointF()
            val downPoint = PointF(tapOffset.x, tapOffset.y)
            val cells = moodCellsState.cells
            val currentOffset = offsetAnimatable.value
            val current = pivotCellState.value
            // Any zoom above 1.0 selects the shifted-target search; GridPointerHandler sets zoom
            // to exactly 1.0 once its size point is 206.25 px or more from the pivot centre.
            val isZoomed = zoomState.floatValue > 1.0f

            val targetCell: ZalbeNorCell = if (isZoomed) {
                run pick@{
                    val candidates = ArrayList<Pair<ZalbeNorCell, Float>>()
                    for (other in cells) {
                        // Neighbors are drawn shifted away from the pivot cell while zoomed,
                        // so their tap targets are shifted the same way.
                        val horizontalDirection = other.directionTo(current)
                        val isHorizontal = horizontalDirection == CellNeighbor.Left ||
                            horizontalDirection == CellNeighbor.Right
                        // Both direction values come from the same directionTo call, so at most
                        // one of xOffset and yOffset is nonzero; an adjacent cell to the Right
                        // gets factor() times 206.25 on x, a farther one factor() times 230.16667.
                        val xOffset = if (isHorizontal && other.isAdjacent(current)) {
                            horizontalDirection.factor() * 206.25f
                        } else if (isHorizontal) {
                            horizontalDirection.factor() * 230.16667f
                        } else {
                            0f
                        }
                        val verticalDirection = other.directionTo(current)
                        val isVertical = verticalDirection == CellNeighbor.Top ||
                            verticalDirection == CellNeighbor.Bottom
                        val yOffset = if (isVertical && other.isAdjacent(current)) {
                            verticalDirection.factor() * 206.25f
                        } else if (isVertical) {
                            verticalDirection.factor() * 230.16667f
                        } else {
                            0f
                        }

                        val containerCenter = PointF(
                            currentOffset.x + other.center.x + xOffset,
                            currentOffset.y + other.center.y + yOffset,
                        )
                        val dist = distanceTo(downPoint, containerCenter)
                        // A tap close enough to the pivot cell keeps it selected.
                        if (other.col == current.col && other.row == current.row && dist <= 206.25f) {
                            return@pick current
                        }
                        // The pivot itself reaches this check only when its distance lies between
                        // 206.25 and 275 px, so it then competes with the other candidates instead
                        // of winning outright.
                        if (dist < 275.0f) {
                            candidates.add(other to dist)
                        }
                    }

                    // The closest candidate wins; if no cell lies within 275 px the pivot is kept,
                    // which leads to the onFinished branch below.
                    candidates.minByOrNull { it.second }?.first ?: current
                }
            } else {
                nearestCell(
                    cells = cells,
                    tapPoint = downPoint,
                    currentOffset = currentOffset,
                    currentCell = current,
                )
            }

            if (targetCell != pivotCellState.value) {
                val targetOffset = snapOffset(
                    targetCell,
                    offsetAnimatable.value,
                    sizePoint,
                )
                // Suspends until the spring settles; a later tap that starts another animateTo on
                // the same Animatable cancels this one.
                offsetAnimatable.animateTo(
                    targetValue = targetOffset,
                    animationSpec = spring(stiffness = 200f, dampingRatio = 0.75f),
                )
            } else {
                // A tap that resolves to the current pivot skips animation and hands control to
                // onFinished.
                animatingState.value = true
                onFinished()
            }
        }
    }
}
