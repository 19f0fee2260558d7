/*
 * Draws each entry of a streak map as a gradient ring in a grid that can be dragged and flung, and
 * reports which ring the user long-press-drags over. A first pointer handler moves a shared
 * Animatable offset, which both the Canvas placement and the hit test read. A second handler turns
 * touch positions into a grid index stored in day. A LaunchedEffect keyed on that index calls
 * onHoverRing with the matching map value or null, and vibrates when haptics are on. The Canvas
 * draws every ring in one pass, then overlays a quarter arc on each in a second pass, darkening
 * all but the hovered ring.
 */
package app.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import app.theme.LocalAppColorPalette
import app.theme.MoodPalette
import app.util.LocalHapticFeedbackEnabled
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Grid index i sits at column i % ringCount and row i / ringCount, in the map's iteration order;
 * that order links the key list, the hit test and both drawing loops.
 */
@Composable
fun StreakRings(
    dayStreaksMap: Map<String, DayStreakState>,
    modifier: Modifier,
    onHoverRing: (DayStreakState?) -> Unit
) {
    val hapticEnabled = LocalHapticFeedbackEnabled.current
    val context = LocalContext.current
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
    // Gets positions only while a pan drag runs; its velocity seeds the fling on release.
    val velocityTracker = remember { VelocityTracker() }
    val decay = rememberSplineBasedDecay<Offset>()

    val palette = LocalAppColorPalette.current
    val ringColors = listOf(
        palette.surfaceB,
        MoodPalette.Teal
    )
    // Pan offset in pixels, with no bounds; a new drag's snapTo cancels a running fling because an
    // Animatable runs one animation at a time.
    val panOffset = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
    val dayCount = dayStreaksMap.size
    // Column count grows with the number of days, e.g. 7 days give 3 columns and 13 give 4.
    val ringCount = when (dayCount) {
        in 0..2 -> 1
        in 3..4 -> 2
        in 5..12 -> 3
        in 13..20 -> 4
        else -> 5
    }

    // Row count, e.g. 7 days over 3 columns give ceil(7/3) = 3 rows; an empty map gives 0 rows, so
    // the hit test never matches.
    val maxInRow = remember(dayStreaksMap) { ceil(dayStreaksMap.size.toDouble() / ringCount).toInt() }
    // Keys in the same order as the entries drawn below, so a grid index maps back to its day.
    val dayStreakStates = remember(dayStreaksMap) { dayStreaksMap.keys.toList() }
    // Index of the ring under a long-press drag, or null when none is held.
    val day = remember { mutableStateOf<Int?>(null) }

    LaunchedEffect(day.value) {
        val d = day.value
        // The hit test can return an index in the last row past the final entry, e.g. 8 with 7
        // days; that index is reported as null, the same as no hover.
        if (d != null && d < dayStreakStates.size) {
            val date = dayStreakStates[d]
            onHoverRing(dayStreaksMap[date])
            if (hapticEnabled) {
                vibrateWaveform(context, longArrayOf(0, 10, 20, 10), intArrayOf(0, 255, 0, 255), -1)
            }
        } else {
            onHoverRing(null)
        }
    }

    BoxWithConstraints(
        modifier = modifier.pointerInput(dayStreaksMap.size) {
            // Pans the ring grid and flings it with a decay animation on release
            detectDragGestures(
                onDragStart = { velocityTracker.resetTracking() },
                onDragEnd = {
                    val velocity = velocityTracker.calculateVelocity()
                    coroutineScope.launch {
                        // Flings from the current offset with the release velocity until the
                        // spline decay comes to rest.
                        panOffset.animateDecay(Offset(velocity.x, velocity.y), decay)
                    }
                },
                onDrag = { change, dragAmount ->
                    change.consume()
                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                    coroutineScope.launch { panOffset.snapTo(panOffset.value + dragAmount) }
                }
            )
        }.pointerInput(dayStreaksMap.size) {
            // Same cell width as the Canvas: ring centres sit at cell, 2*cell, up to
            // ringCount*cell, leaving one cell of margin on each side.
            val cell = size.width.toFloat() / (ringCount + 1)
            // Removes the pan offset, then rounds to the nearest ring centre; with cell 100 and no
            // pan, x = 240 gives round(2.4) - 1 = column 1, and points outside the grid give null.
            val indexAt = { position: Offset ->
                val local = position - panOffset.value
                val column = (local.x / cell).roundToInt() - 1
                val row = (local.y / cell).roundToInt() - 1
                if (column in 0 until ringCount && row in 0 until maxInRow) row * ringCount + column else null
            }
            // Keyed on the day count, so the ringCount and maxInRow captured here stay current;
            // drag end or cancel clears the hover.
            detectDragGesturesAfterLongPress(
                onDragStart = { offset ->
                    day.value = indexAt(offset)
                },
                onDragEnd = {
                    day.value = null
                },
                onDragCancel = {
                    day.value = null
                },
                onDrag = { change, _ ->
                    day.value = indexAt(change.position)
                }
            )
        }
    ) {
        // The lambda form of offset reads panOffset at placement, so panning moves the Canvas
        // without redrawing it.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(panOffset.value.x.roundToInt(), panOffset.value.y.roundToInt()) }
        ) {
            val cell = size.width / (ringCount + 1)
            // Rings are slightly larger than a grid cell
            val ringSize = cell * 1.1764706f
            // With cell 100, ringSize is about 117.6, radius about 58.8 and stroke about 14.1, so
            // neighbouring rings overlap a little.
            val radius = ringSize / 2
            val strokeWidth = ringSize * 0.12f

            dayStreaksMap.entries.forEachIndexed { index, entry ->
                val x = index % ringCount * cell + cell
                val y = index / ringCount * cell + cell
                // The list is non-empty either way, so first() and last() below cannot throw.
                val colors = entry.value.colors.ifEmpty { ringColors }
                // Turning the frame by -90° puts angle 0, where the sweep gradient begins and
                // ends, at the top of the ring.
                rotate(-90f, pivot = Offset(x, y)) {
                    // Rings other than the hovered one are darkened while one is hovered
                    val sweepColors = if (day.value != null && day.value != index) {
                        colors.map { lerp(it, Color.Black, 0.65f) }
                    } else {
                        colors
                    }
                    drawArc(
                        brush = Brush.sweepGradient(sweepColors, center = Offset(x, y)),
                        startAngle = 6f,
                        sweepAngle = 360f,
                        useCenter = false,
                        topLeft = Offset(x - radius, y - radius),
                        size = Size(ringSize, ringSize),
                        style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
                    )
                    val capRadius = strokeWidth / 2f
                    val endColor = colors.last()
                    var capColors = listOf(endColor.copy(alpha = 0f), endColor)
                    // The cap sits at angle 0 of the rotated frame, on that seam, and fades in the
                    // last colour from half a cap radius before its centre to the centre along the
                    // rotated x axis.
                    val capCenter = Offset(x + radius, y)
                    if (day.value != null && day.value != index) {
                        capColors = capColors.map { lerp(it, Color.Black, 0.65f) }
                    }
                    drawCircle(
                        brush = Brush.horizontalGradient(
                            capColors,
                            startX = capCenter.x - capRadius / 2f,
                            endX = capCenter.x
                        ),
                        radius = capRadius,
                        center = capCenter
                    )
                }
            }

            // A separate loop, so each quarter arc lies over every ring from the first pass,
            // including overlapping neighbours.
            dayStreaksMap.entries.forEachIndexed { index, entry ->
                val x = index % ringCount * cell + cell
                val y = index / ringCount * cell + cell
                val colors = entry.value.colors.ifEmpty { ringColors }
                // Stops are fractions of a full turn, and the arc covers only 0 to 0.25, so a 0.5
                // stop shows just the first half of its blend. A one-colour list falls to else and
                // blends that colour with itself.
                val stops = when (colors.size) {
                    2 -> mapOf(
                        0f to lerp(colors.first(), colors.last(), 0.2f),
                        0.5f to colors.last()
                    )
                    3 -> mapOf(
                        0f to lerp(colors[0], colors[1], 0.45f),
                        0.25f to colors[1]
                    )
                    4 -> mapOf(
                        0f to lerp(colors[1], colors[0], 0.2f),
                        0.5f to lerp(colors[2], colors[1], 0.25f)
                    )
                    else -> mapOf(
                        0f to lerp(colors.first(), colors.last(), 0.2f),
                        0.5f to colors.last()
                    )
                }
                // Darkened with the same 65% blend toward black as the ring and cap, so the
                // overlay matches its ring.
                var colorStops = stops.toList()
                if (day.value != null && day.value != index) {
                    colorStops = colorStops.map { (stop, color) -> stop to lerp(color, Color.Black, 0.65f) }
                }
                // Drawn in the unrotated frame, clockwise from the right of the ring down to the
                // bottom, with the default butt cap.
                drawArc(
                    brush = Brush.sweepGradient(*colorStops.toTypedArray(), center = Offset(x, y)),
                    startAngle = 0f,
                    sweepAngle = 90f,
                    useCenter = false,
                    topLeft = Offset(x - radius, y - radius),
                    size = Size(ringSize, ringSize),
                    style = Stroke(width = strokeWidth)
                )
            }
        }
    }
}
