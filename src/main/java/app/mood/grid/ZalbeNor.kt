/*
 * Sets up the mood grid's state and hands it to `ZalbeNorContent` with the layout direction forced
 * to left-to-right. The state is an offset animatable with a velocity tracker and spline decay, a
 * leave animation, press and label scales, the selected cell and the current flower icon. Two
 * effects run alongside the content: one reacts to selection changes and one plays the entrance
 * once. The two `DrawScope` helpers use the same 275 px cell square as `ZalbeNorCell.center`: one
 * paints a tinted icon and one paints a centred text label.
 */
package app.mood.grid

import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.resolveAsTypeface
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import app.mood.IconBadge
import app.mood.MoodFactory
import kotlin.math.roundToInt

// ── top-level constants ──────────────────────────────────

const val NoIndex = 0

val TextPadding = 12.sp

@Composable
fun ZalbeNor(
    items: List<MoodItem>,
    flowerColor: Color,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    initialCell: ZalbeNorCell?,
    gridSize: ZalbeNorSize,
    initialOffset: Offset,
    targetOffset: Offset,
    isDimmed: Boolean,
    isInteractive: Boolean,
    onCellSelected: (MoodItem) -> Unit,
    onSettled: () -> Unit,
) {
    // ── state ──────────────────────────────────────────────
    val scope = rememberCoroutineScope()
    val velocityTracker = remember { VelocityTracker() }
    val decay = rememberSplineBasedDecay<Offset>()
    // Remembered without keys, so only the first `initialOffset` is used; later values do not
    // reset the offset.
    val offsetAnimatable = remember { Animatable(initialOffset, Offset.VectorConverter) }
    val isLeaving = remember { mutableStateOf(false) }
    // Once `isLeaving` turns true, this value runs linearly from 0 to 1000 over 400 ms, and it
    // runs back to 0 if the flag clears.
    val animatedOffset by animateFloatAsState(
        targetValue = if (isLeaving.value) 1000f else 0f,
        animationSpec = tween(durationMillis = 400, easing = LinearEasing),
        label = "animatedOffset"
    )
    val haptic = LocalHapticFeedback.current

    // Typeface resolved from the text style, re-resolved when resolver or style change
    val resolver = LocalFontFamilyResolver.current
    // Missing weight and style fall back to Normal, and missing synthesis falls back to All. The
    // resolver returns a state, so a typeface that finishes loading later triggers recomposition.
    val typeface by remember(resolver, textStyle) {
        resolver.resolveAsTypeface(
            textStyle.fontFamily,
            textStyle.fontWeight ?: FontWeight.Normal,
            textStyle.fontStyle ?: FontStyle.Normal,
            textStyle.fontSynthesis ?: FontSynthesis.All
        )
    }
    // `CellSpacing` is converted from density units to pixels on every composition, so it follows
    // density changes.
    val spacingPx = with(LocalDensity.current) { CellSpacing.toPx() }

    val isDragging = remember { mutableStateOf(false) }
    val pressedScale = remember { mutableFloatStateOf(1f) }
    val labelScale = remember { mutableFloatStateOf(1f) }
    val atEnd = remember { mutableStateOf(false) }
    val flower = remember { mutableStateOf<IconBadge>(MoodFactory.defaultMood) }
    // A null `initialCell` becomes `NoCell` (-1, -1), which matches no cell built by
    // `ZalbeNorSize`. Like the offset, this value is read only on first composition.
    val selectedCell = remember { mutableStateOf(initialCell ?: ZalbeNorCell.NoCell) }

    /** dimmed grids draw their flowers at a fifth of the size */
    val flowerScale = if (isDimmed) 0.2f else 1f
    // Starts at 1.5 and is handed to `animateEntrance` together with the offset animatable and
    // `targetOffset`.
    val scaleAnimatable = remember { Animatable(1.5f) }

    // The painter is recreated whenever the flower changes
    val painter = key(flower.value) {
        // Keying on the flower gives each flower its own composition group, so switching flowers
        // loads that flower's resource.
        painterResource(flower.value.iconRes)
    }

    // Runs on first composition and again whenever the selected cell changes; a change cancels the
    // previous run.
    LaunchedEffect(selectedCell.value) {
        syncSelectedCell(items, gridSize, selectedCell, isInteractive, haptic, onCellSelected, flower)
    }
    // The `Unit` key runs this once per entry into composition, so a later `targetOffset` is never
    // picked up here.
    LaunchedEffect(Unit) {
        animateEntrance(offsetAnimatable, targetOffset, scaleAnimatable)
    }

    // Keeps the content left-to-right whatever the locale's direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        ZalbeNorContent(
            modifier,
            flowerColor,
            scope,
            offsetAnimatable,
            velocityTracker,
            isDragging,
            decay,
            selectedCell,
            isInteractive,
            haptic,
            gridSize,
            isLeaving,
            onSettled,
            pressedScale,
            initialCell,
            labelScale,
            atEnd,
            items,
            painter,
            typeface,
            flowerScale,
            scaleAnimatable,
            animatedOffset,
            spacingPx
        )
    }
}

/**
 * Draws [painter] tinted with [color] into a 275 px square centred on [cell],
 * scaled around its centre by `animatedProgress * morphProgress`, never above 1.
 */
fun DrawScope.drawCell(
    painter: Painter,
    color: Color,
    cell: ZalbeNorCell,
    animatedProgress: Float,
    morphProgress: Float
) {
    // For example, progress 0.5 and morph 0.8 give 0.4; progress 1 and morph 1.2 give 1.2, which
    // the scale step caps at 1.
    val finalScale = animatedProgress * morphProgress
    // Centre of the 275 px square in the coordinates left after the translate, so scaling shrinks
    // the icon toward the cell centre.
    val pivot = Offset(137.5f, 137.5f)

    // The square's top-left corner is the cell centre minus half a cell: cell (0,0) with scale 0
    // has centre 137.5, so left is 0.
    val left = cell.center.x - 137.5f
    val top = cell.center.y - 137.5f
    translate(left, top) {
        scale(finalScale.coerceAtMost(1f), pivot) {
            with(painter) {
                draw(
                    size = Size(275f, 275f),
                    colorFilter = BlendModeColorFilter(color, BlendMode.SrcAtop)
                )
            }
        }
    }
}

/**
 * Draws [text], first letter in title case, centred on [position] shifted by [offset].
 */
fun DrawScope.drawLabel(
    text: String,
    position: ZalbeNorCell,
    offset: Offset,
    typeface: Typeface,
    fontSize: TextUnit,
    color: Color,
    animatedProgress: Float,
) {
    val textBounds = Rect()

    // Half a cell times progress, rounded: progress 0.5 gives 68.75, which rounds to 69.
    val gap = (137.5f * animatedProgress).roundToInt()
    val halfCellGap = position.scale / 2f

    val textPaint = Paint().asFrameworkPaint()
    textPaint.isAntiAlias = true
    textPaint.typeface = typeface
    textPaint.color = color.toArgb()
    // The font size shrinks with progress, so at progress 0 nothing visible is drawn.
    textPaint.textSize = fontSize.toPx() * animatedProgress
    textPaint.getTextBounds(text, 0, text.length, textBounds)

    // `halfSize` is added in `left` and taken away again in the `drawText` x, so it cancels out of
    // the final position.
    val halfSize = gap.toFloat()
    val left = offset.x + (position.center.x - halfSize)
    val top = offset.y + (position.center.y - halfSize)

    translate(left, top) {
        // Net x is offset.x + center.x − boundsCenterX − scale/2, and net y is offset.y + center.y
        // − boundsCenterY. With centre (137.5, 137.5), zero offset and scale, and bounds centre
        // (40, −10), the text is drawn at (97.5, 147.5). Subtracting the negative vertical bounds
        // centre moves the baseline down, which centres the glyphs vertically.
        drawContext.canvas.nativeCanvas.drawText(
            text.replaceFirstChar { it.titlecase() },
            halfSize - textBounds.exactCenterX() - halfCellGap,
            halfSize - textBounds.exactCenterY(),
            textPaint
        )
    }
}
