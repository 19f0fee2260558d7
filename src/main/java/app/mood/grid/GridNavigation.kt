package app.mood.grid

import android.graphics.PointF
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay

/**
 * Returns the cell whose centre, shifted by [offset], is nearest to [point] and closer
 * than 275 px; falls back to [pivotCell] when no cell is that close.
 */
fun List<ZalbeNorCell>.centerNearestToPoint(
    point: PointF,
    offset: Offset,
    pivotCell: ZalbeNorCell
): ZalbeNorCell {
    // Cells 275 px or farther away are dropped. On equal distances the earlier cell in the list
    // wins.
    return this
        .mapNotNull { cell ->
            val cellCenter = PointF(
                offset.x + cell.center.x,
                offset.y + cell.center.y
            )
            val distance = distance(
                point,
                cellCenter
            )
            if (distance < 275f) {
                cell to distance
            } else null
        }
        .minByOrNull { (_, distance) -> distance }?.first ?: pivotCell
}

/**
 * True when [this] cell is directly adjacent (shares an edge) with [pivotCell].
 * Diagonal neighbours return false
 */
fun ZalbeNorCell.isAdjacent(pivotCell: ZalbeNorCell): Boolean {
    val isXNear = this.col == pivotCell.col
    val isYNear = this.row == pivotCell.row
    return (isXNear && this.row == pivotCell.row - 1) ||
            (isXNear && this.row == pivotCell.row + 1) ||
            (isYNear && this.col == pivotCell.col - 1) ||
            (isYNear && this.col == pivotCell.col + 1)
}

/**
 * Waits 50 ms, passes the offset that centres [cell] on [parentCenter] to [animateTo]
 * and calls [onSnapped] once that returns.
 */
suspend fun snapAnimated(
    cell: ZalbeNorCell,
    parentCenter: PointF,
    offset: Offset,
    onSnapped: () -> Unit,
    animateTo: suspend (Offset) -> Unit,
) {
    // If the caller is cancelled during the delay or the animation, onSnapped is never called.
    delay(50)
    val target = cell.snapToCenter(offset, parentCenter)
    animateTo(target)
    onSnapped()
}

/**
 * Offset that moves this cell's centre, currently shifted by [offset], onto [parentCenter].
 */
fun ZalbeNorCell.snapToCenter(offset: Offset, parentCenter: PointF): Offset {
    // The offset cancels, so the result is parentCenter - center. For example, centre x 412.5 and
    // parent x 500 give 87.5.
    val targetX = offset.x + center.x - parentCenter.x
    val targetY = offset.y + center.y - parentCenter.y
    return Offset(
        offset.x - targetX,
        offset.y - targetY
    )
}

/**
 * Maps the position of [this] cell relative to [pivotCell] to a [CellNeighbor].
 */
fun ZalbeNorCell.directionTo(
    pivotCell: ZalbeNorCell
): CellNeighbor {
    // atRight holds when this cell is in a lower column than pivotCell, and maps to Left. Exact
    // row or column matches are checked before diagonals. The same cell gives Default.
    val atRight = this.col < pivotCell.col
    val atLeft = this.col > pivotCell.col
    val atTop = this.row < pivotCell.row
    val atBottom = this.row > pivotCell.row

    return when {
        pivotCell.row == this.row && atRight -> CellNeighbor.Left
        pivotCell.row == this.row && atLeft -> CellNeighbor.Right
        pivotCell.col == this.col && atTop -> CellNeighbor.Top
        pivotCell.col == this.col && atBottom -> CellNeighbor.Bottom
        atRight && atTop -> CellNeighbor.UpperLeft
        atLeft && atTop -> CellNeighbor.UpperRight
        // Reached only below pivotCell, since same-row and upper cases are taken above.
        atRight -> CellNeighbor.LowerLeft
        atLeft -> CellNeighbor.LowerRight
        else -> CellNeighbor.Default
    }
}
