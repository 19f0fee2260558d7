package app.mood.grid

import android.graphics.PointF
import android.graphics.Typeface
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mood.IconBadge
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.hypot
import kotlin.math.sqrt
import androidx.compose.foundation.layout.fillMaxSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.lanmenia.telviren.ui.mood.MoodCategory

/** Extra room between two cells, on top of the 275 px cell pitch. */
val CellSpacing = 4.dp

private val LabelFontSize = 14.sp

/** Where a cell lies as seen from the pivot (focused) cell; zoomed neighbours move away along it. */
enum class CellNeighbor {
    Left, Right, Top, Bottom, UpperLeft, UpperRight, LowerLeft, LowerRight, Default;

    /** -1 towards the start (left, top), +1 towards the end (right, bottom), 0 for diagonals. */
    fun factor(): Float = when (this) {
        Left, Top -> -1f
        Right, Bottom -> 1f
        else -> 0f
    }
}

/** The middle of a layout of this size: the point the focused cell is brought to. */
fun IntSize.toPointF(): PointF = PointF(width / 2f, height / 2f)

fun distance(a: PointF, b: PointF): Float = hypot(a.x - b.x, a.y - b.y)

fun distanceTo(a: PointF, b: PointF): Float = distance(a, b)

/** The cell drawn nearest to [tapPoint] (cells are drawn at offset + centre), or [currentCell]. */
fun nearestCell(cells: List<ZalbeNorCell>, tapPoint: PointF, currentOffset: Offset, currentCell: ZalbeNorCell): ZalbeNorCell =
    cells.centerNearestToPoint(tapPoint, currentOffset, currentCell)

/** The grid offset that puts [cell]'s centre on [center] (the middle of the layout). */
fun snapOffset(cell: ZalbeNorCell, offset: Offset, center: PointF): Offset =
    cell.snapToCenter(offset, center)

/** The moods are laid out row by row on a square grid: item i sits in column i % n, row i / n. */
fun List<MoodItem>.cellOf(index: Int): ZalbeNorCell {
    val n = ceil(sqrt(size.toDouble())).toInt().coerceAtLeast(1)
    return ZalbeNorCell(index % n, index / n)
}

/** The quadrant of a category on the grid: its columns and rows start here (five by five). A mood's cell is
 *  (tile.x, tile.y) (Mood.toGridCell), and tile.x is its energy (0 the highest), tile.y its pleasantness. */
private fun MoodCategory.origin(): Pair<Int, Int> = when (this) {
    MoodCategory.HighEnergyUnpleasant -> 0 to 0
    MoodCategory.HighEnergyPleasant -> 0 to 5
    MoodCategory.LowEnergyUnpleasant -> 5 to 0
    MoodCategory.LowEnergyPleasant -> 5 to 5
}

/** The grid offset the mood grid of this category slides in from (two cells outside its quadrant). */
val MoodCategory.initialOffset: Offset
    get() {
        val (col, row) = origin()
        val dx = if (col == 0) -2 else 2
        val dy = if (row == 0) -2 else 2
        return Offset(-(col + 1 + dx) * 275f, -(row + 1 + dy) * 275f)
    }

/** The grid offset that shows this category's quadrant. */
val MoodCategory.targetOffset: Offset
    get() {
        val (col, row) = origin()
        return Offset(-(col + 1) * 275f, -(row + 1) * 275f)
    }

/**
 * Follows a new pivot cell: the mood drawn there becomes the focused one (reported through
 * [onCellSelected], with a haptic tick when [hapticsEnabled]) and its badge the flower drawn on it.
 */
suspend fun syncSelectedCell(
    items: List<MoodItem>,
    gridSize: ZalbeNorSize,
    selectedCell: MutableState<ZalbeNorCell>,
    hapticsEnabled: Boolean,
    haptic: HapticFeedback,
    onCellSelected: (MoodItem) -> Unit,
    flower: MutableState<IconBadge>,
) {
    val cell = selectedCell.value
    if (cell == ZalbeNorCell.NoCell) return
    val index = items.indices.firstOrNull { items.cellOf(it) == cell } ?: return
    val item = items[index]
    flower.value = item.badge
    if (hapticsEnabled) haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    onCellSelected(item)
}

/** Slides the grid to [targetOffset] while it shrinks from its entrance scale to 1. */
suspend fun animateEntrance(
    offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    targetOffset: Offset,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
) {
    kotlinx.coroutines.coroutineScope {
        launch { offsetAnimatable.animateTo(targetOffset, spring(dampingRatio = 0.8f, stiffness = 120f)) }
        launch { scaleAnimatable.animateTo(1f, tween(600)) }
    }
}

/**
 * The grid itself: every mood's label at its cell, the flower of the focused (pivot) cell, dragging
 * and flinging the grid, and taps (on another mood: move to it; on the focused one: [onSettled]).
 * The focused cell is the one nearest the middle whenever the grid comes to rest.
 */
@Composable
fun ZalbeNorContent(
    modifier: Modifier,
    flowerColor: Color,
    scope: CoroutineScope,
    offsetAnimatable: Animatable<Offset, AnimationVector2D>,
    velocityTracker: VelocityTracker,
    isDragging: MutableState<Boolean>,
    decay: DecayAnimationSpec<Offset>,
    selectedCell: MutableState<ZalbeNorCell>,
    hapticsEnabled: Boolean,
    haptic: HapticFeedback,
    gridSize: ZalbeNorSize,
    isLeaving: MutableState<Boolean>,
    onSettled: () -> Unit,
    pressedScale: MutableFloatState,
    initialCell: ZalbeNorCell?,
    labelScale: MutableFloatState,
    atEnd: MutableState<Boolean>,
    items: List<MoodItem>,
    painter: Painter,
    typeface: Typeface,
    flowerScale: Float,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    animatedOffset: Float,
    spacingPx: Float,
) {
    // The cells of the moods, with the spacing set before their centres are first read.
    val cells = remember(items, spacingPx) {
        items.indices.map { items.cellOf(it).apply { scale = spacingPx } }
    }
    val cellSize = remember(cells) { ZalbeNorSize(cells.maxOfOrNull { it.col + 1 } ?: 0, cells.maxOfOrNull { it.row + 1 } ?: 0) }
    val tapInProgress = remember { mutableStateOf(false) }
    val zoomState = remember { mutableFloatStateOf(1f) }
    val gridScaleState = remember { mutableFloatStateOf(1f) }
    val isZoomedState = remember { mutableStateOf(false) }
    val layoutSize = remember { mutableStateOf(IntSize.Zero) }
    val coordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    // The zoom around the focused cell (and, while dragging, the focus itself) follows every
    // move of the grid.
    LaunchedEffect(cells) {
        snapshotFlow { offsetAnimatable.value }.collect {
            coordinates.value?.let { c ->
                GridPointerHandler(
                    scope, cellSize, offsetAnimatable, null, tapInProgress,
                    selectedCell, zoomState, gridScaleState, isZoomedState,
                )(c)
            }
        }
    }

    // Re-picks the focused cell: the one nearest the middle of the layout, however far (a quadrant's moods may
    // rest away from the middle).
    fun settle(pick: ZalbeNorCell? = null) {
        val center = layoutSize.value.toPointF()
        val offset = offsetAnimatable.value
        val nearest = cells.firstOrNull { it == pick }
            ?: cells.minByOrNull { distance(center, PointF(offset.x + it.center.x, offset.y + it.center.y)) } ?: return
        scope.launch {
            snapAnimated(nearest, center, offsetAnimatable.value, { selectedCell.value = nearest }) { target ->
                offsetAnimatable.animateTo(target, spring(dampingRatio = 0.75f, stiffness = 200f))
            }
        }
    }

    // Without a mood to start from, the focus goes to the mood in the middle once the entrance has
    // come to rest (before it, no mood may be near the middle).
    LaunchedEffect(cells) {
        if (initialCell != null) return@LaunchedEffect
        snapshotFlow { layoutSize.value != IntSize.Zero && scaleAnimatable.value == 1f && !offsetAnimatable.isRunning }.first { it }
        // At rest after the entrance the offset is the category's targetOffset: the focus goes to the middle mood
        // of its quadrant (two cells in from the quadrant's origin).
        val offset = offsetAnimatable.value
        val middle = if (offset == Offset.Zero) null else ZalbeNorCell((-offset.x / 275f).roundToInt() + 1, (-offset.y / 275f).roundToInt() + 1)
        if (selectedCell.value == ZalbeNorCell.NoCell) settle(middle)
    }

    // The grid takes the room it is given: its middle is where the focused mood rests and is tapped.
    Canvas(
        modifier
            .fillMaxSize()
            .onGloballyPositioned { layout ->
                val first = layoutSize.value == IntSize.Zero
                layoutSize.value = layout.size
                coordinates.value = layout
                GridPointerHandler(
                    scope, cellSize, offsetAnimatable, if (first) initialCell else null, tapInProgress,
                    selectedCell, zoomState, gridScaleState, isZoomedState,
                )(layout)
            }
            .pointerInput(cells) {
                tapGestureLoop(
                    scope, cellSize, offsetAnimatable, isLeaving,
                    { onSettled() }, tapInProgress, selectedCell, zoomState,
                )
            }
            .pointerInput(cells) {
                detectDragGestures(
                    onDragStart = {
                        isDragging.value = true
                        tapInProgress.value = true
                        velocityTracker.resetTracking()
                    },
                    onDragEnd = {
                        isDragging.value = false
                        val velocity = velocityTracker.calculateVelocity()
                        scope.launch {
                            offsetAnimatable.animateDecay(Offset(velocity.x, velocity.y), decay)
                            tapInProgress.value = false
                            settle()
                        }
                    },
                    onDragCancel = {
                        isDragging.value = false
                        tapInProgress.value = false
                        settle()
                    },
                ) { change, dragAmount ->
                    change.consume()
                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                    scope.launch { offsetAnimatable.snapTo(offsetAnimatable.value + dragAmount) }
                }
            },
    ) {
        val offset = offsetAnimatable.value + Offset(0f, animatedOffset)
        val pivot = selectedCell.value
        val zoom = zoomState.floatValue
        val entrance = scaleAnimatable.value
        cells.forEachIndexed { index, cell ->
            // Zoomed neighbours step aside from the focused mood, as far as the taps expect them.
            val direction = cell.directionTo(pivot)
            val push = if (cell.isAdjacent(pivot)) 206.25f else 230.16667f
            val shift = (zoom - 1f) * 2f * push * direction.factor()
            val isHorizontal = direction == CellNeighbor.Left || direction == CellNeighbor.Right
            val isVertical = direction == CellNeighbor.Top || direction == CellNeighbor.Bottom
            val cellOffset = offset + Offset(if (isHorizontal) shift else 0f, if (isVertical) shift else 0f)
            if (cell == pivot) {
                translate(cellOffset.x, cellOffset.y) {
                    drawCell(painter, flowerColor, cell, flowerScale * pressedScale.floatValue / entrance, zoom)
                }
            }
            drawLabel(
                items[index].label, cell, cellOffset, typeface, LabelFontSize, flowerColor,
                (labelScale.floatValue * gridScaleState.floatValue / entrance).coerceAtMost(1.5f),
            )
        }
    }
}
