/*
 * Draws an amplitude list as rounded, vertically centred bars that fit the canvas width, with an
 * optional drag-to-seek touch filter and an overlay past the playback progress. The bar count is
 * known only after the Canvas measures itself, because drawing writes the canvas size and bar
 * count into state, which rekeys the amplitude computation. Amplitudes are scaled against the last
 * value, and when there are at least as many as bars, downsample drops spread-out values and
 * averages chunks through AverageScaler, recursing until the count matches.
 */
package app.audio

import android.view.MotionEvent
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import androidx.compose.ui.graphics.Color
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Used as the bars' corner radius, not as the gap between them.
 */
val barSpacing: Dp = 4.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Waveform(
    amplitudes: List<Int>,
    waveColors: List<Brush>,
    modifier: Modifier,
    style: DrawStyle,
    animationSpec: AnimationSpec<Float>,
    onTap: (() -> Unit)? = null,
    barWidth: Dp = AppDimensions.appDimensions.current.waveformBarWidth,
    cornerRadius: Dp,
    spacing: Dp,
    progress: Float,
    touchable: Boolean,
    onProgressChange: (Float) -> Unit,
) {
    // Bars are always filled, animated with a 500 ms tween, rounded by [barSpacing] and
    // separated by the theme's gap; the passed style, spec, radius and spacing are not used.
    val barStyle = Fill
    val barAnimationSpec = tween<Float>(500)

    val barGap = AppDimensions.appDimensions.current.waveformBarGap

    // Progress outside 0..1 is clamped, so the overlay never starts off the canvas.
    val progress = remember(progress) { progress.coerceIn(0f, 1f) }

    // Horizontal pitch of one bar plus its gap, and bar i starts at i times this value.
    val freqRes = remember(barWidth, barGap) { barWidth + barGap }

    val canvasSize = remember { mutableStateOf(Size(0f, 0f)) }
    // Stays 0 until the first draw, so the first composition yields no bars.
    val barCount = remember { mutableStateOf(0f) }

    val barAmps = remember(amplitudes, barCount.value) {
        val barC = barCount.value.toInt()
        // Bars are at most 66 px and at least 1 px tall, even on a taller canvas.
        val maxHeight = canvasSize.value.height.coerceIn(1f, 66f)
        if (amplitudes.isEmpty() || barC == 0) {
            List(barC) { 1f }
        } else if (amplitudes.size < barC) {
            // Amplitudes are scaled so the last one fills maxHeight: maxHeight 66 and last 33 give
            // scale 2, so 10 becomes 20 and 50 is capped at 66, while a last value of 0 leaves
            // them unscaled.
            val last = amplitudes.last()
            val scale = if (last == 0) 1f else maxHeight / last
            // With fewer amplitudes than bars, each gets its own bar and the rest of the width
            // stays empty, and these values get no 1 px floor.
            amplitudes.map { (it * scale).coerceAtMost(maxHeight) }
        } else {
            val last = amplitudes.last()
            val scale = if (last == 0) 1f else maxHeight / last
            // AverageScaler clamps each averaged chunk to [1, maxHeight].
            downsample(ArrayList(amplitudes.map(Int::toFloat)), barC, AverageScaler(scale, maxHeight))
        }
    }

    // Each bar eases to its new height over the 500 ms tween.
    val animatedAmps = barAmps.map { target ->
        animateFloatAsState(
            targetValue = target,
            animationSpec = barAnimationSpec,
            label = "barAmplitudesAnimation"
        ).value
    }

    val fallbackColor = LocalAppColorPalette.current.accentEnd

    // Bars alternate between the first two brushes; without brushes they use the fallback colour.
    val barBrushes = remember(animatedAmps, waveColors) {
        mutableStateOf(
            if (waveColors.isEmpty()) {
                List(animatedAmps.size) { SolidColor(fallbackColor) }
            } else {
                val first = waveColors.first()
                // A single brush serves both even and odd bars.
                val second = if (1 <= waveColors.lastIndex) waveColors[1] else first
                List(animatedAmps.size) { if (it % 2 == 0) first else second }
            }
        )
    }

    // An alpha below 1 renders the layer offscreen, so the SrcAtop overlay darkens only pixels
    // where bars were drawn.
    val canvasModifier = Modifier
        .fillMaxWidth()
        .height(AppDimensions.appDimensions.current.waveformHeight)
        .graphicsLayer(alpha = 0.99f)
        .let {
            if (touchable) it.pointerInteropFilter { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        val width = canvasSize.value.width
                        // A touch inside the width becomes a fraction, so x 150 on a 300 px canvas
                        // sends 0.5. Returning true keeps the gesture, and touches outside the
                        // width are not consumed.
                        if (event.x in 0f..width) {
                            onProgressChange(event.x / canvasSize.value.width)
                            true
                        } else {
                            false
                        }
                    }
                    // Lifting the finger counts as a tap, even after a drag.
                    MotionEvent.ACTION_UP -> {
                        onTap?.invoke()
                        true
                    }
                    else -> false
                }
            } else it
        }
        .then(modifier)


    Canvas(modifier = canvasModifier) {
        canvasSize.value = size
        val halfCanvasHeight = size.height / 2f
        // The count can be fractional, e.g. 300 px over a 6 px pitch gives 50, and a change here
        // triggers the bar recomputation.
        barCount.value = size.width / freqRes.toPx()
        // Each bar is centred vertically, with its top at half the height minus half the bar.
        animatedAmps.forEachIndexed { i, amp ->
            drawRoundRect(
                brush = barBrushes.value[i],
                topLeft = Offset(freqRes.toPx() * i, halfCanvasHeight - amp / 2f),
                size = Size(barWidth.toPx(), amp),
                cornerRadius = CornerRadius(barSpacing.toPx(), barSpacing.toPx()),
                style = barStyle
            )
        }
        // The overlay covers from width × progress to the right edge, so 0.4 on 300 px starts at
        // 120 and spans 180.
        if (progress > 0f) {
            // Overlay the part after the current progress
            drawRect(
                color = Color.Black.copy(alpha = 0.3f),
                topLeft = Offset(size.width * progress, 0f),
                size = Size(size.width * (1 - progress), size.height),
                alpha = 0.1f,
                blendMode = BlendMode.SrcAtop
            )
        }
    }
}

// Drops evenly spread values and averages fixed-size chunks until exactly [width] values remain.
fun downsample(
    values: ArrayList<Float>,
    width: Int,
    scaler: AverageScaler
): List<Float> {
    // Each output value averages chunkSize inputs once the remainder values have been dropped.
    val chunkSize: Int = values.size / width
    val leftoverChunkSize: Int = values.size % width
    // Every leftoverSpacing-th value from index 0 is dropped. For 10 values into 4, the chunk size
    // is 2, the remainder 2 and the spacing 5, so indices 0 and 5 go and 8 values make 4 chunks.
    val leftoverSpacing: Int = ceil(
        if (leftoverChunkSize == 0) 0f else values.size
            .toFloat() / leftoverChunkSize
    ).roundToInt()
    val values2 = ArrayList<Float>()
    var index = 0
    for (value in values) {
        val leftover = leftoverSpacing != 0 && index % leftoverSpacing == 0
        if (!leftover) {
            values2.add(value)
        }
        index++
    }
    // Fewer values than width throw IllegalArgumentException here.
    require(chunkSize > 0)
    val processedValues = ArrayList<Float>()
    var i = 0
    // The last chunk may be shorter and is averaged over what remains.
    while (i >= 0 && i < values2.size) {
        val nextCount = chunkSize
            .coerceAtMost(values2.size - i)
        val nextIndex = i + nextCount
        val sublist: List<Float> = values2.subList(i, nextIndex)
        val processed: Float = scaler(sublist)
        processedValues.add(processed)
        i += chunkSize
    }
    // Another pass runs when the count misses width; its values are scaled already, so it only
    // averages them.
    return if (width != processedValues.size) {
        // For 9 values into 5, the chunk size is 1 and the remainder 4, and a spacing of
        // ceil(2.25) = 3 drops indices 0, 3 and 6, leaving 6. The second pass drops one more and
        // returns 5.
        downsample(
            values = processedValues,
            width = width,
            scaler = AverageScaler(1f, scaler.maxValue),
        )
    } else {
        processedValues
    }
}
