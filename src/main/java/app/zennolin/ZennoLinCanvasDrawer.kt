/*
 * Draws one frame of a phased mood animation onto a Compose DrawScope, choosing what to draw from
 * the ordinal of the phase inside the transition's current state. Animated inputs arrive as State
 * objects and are read on every draw, so their changing values show on the next frame without
 * rebuilding the drawer. Sizes, colours, styles and labels are fixed at construction. Each icon is
 * painted by translating the canvas transform, drawing the Painter at the origin and translating
 * back in a finally block, so no offset leaks into later drawing. Phases whose ordinal is outside
 * 1 to 4 draw nothing.
 */
package app.zennolin

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import app.zalbenor.MoodCategoryUtils

/**
 * Icons are paired with moods by list index, so a mood with no icon at its index simply gets none
 * in phases 3 and 4.
 */
internal class ZennoLinCanvasDrawer(
    private val transition: Transition<MutableState<AnimationPhase>>,
    private val icons: List<Painter>,
    private val moods: List<CommonEmotionData>,
    private val gradientStart: Color,
    private val itemSpacing: Offset,
    private val barWidth: Float,
    private val barHeightPx: Float,
    private val selectedMood: CommonEmotionData?,
    private val iconSize: State<Float>,
    private val dotSize: Float,
    private val stepOffset: State<Float>,
    private val gradientEnd: State<Color>,
    private val visibleCount: State<Int>,
    private val iconRadiusPx: Float,
    private val iconSizePx: Float,
    private val iconPaddingPx: Float,
    private val slideX: State<Float>,
    private val slideY: State<Float>,
    private val textMeasurer: TextMeasurer,
    private val emotionNameStyle: TextStyle,
    private val singularLabel: String,
    private val pluralLabel: String,
    private val countTextStyle: TextStyle,
    private val countTargetColor: Color,
    private val labelGapPx: Float,
    private val legendGradientEnd: State<Color>,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // Phases are matched by their position in AnimationPhase
        when (transition.currentState.value.ordinal) {
            // With no icons, firstOrNull yields null and this phase draws nothing.
            1 -> {
                // The first icon, centred on the canvas
                val radius = iconSize.value / 2f
                val icon = icons.firstOrNull()
                if (icon != null) {
                    // Subtracting the radius centres the icon's square, e.g. centre (200, 300) and
                    // iconSize 48 translate to (176, 276).
                    val translateX = scope.center.x - radius
                    val translateY = scope.center.y - radius
                    scope.drawContext.transform.translate(translateX, translateY)
                    // The finally block undoes the translation even if the Painter throws.
                    try {
                        with(icon) {
                            scope.draw(size = Size(iconSize.value, iconSize.value))
                        }
                    } finally {
                        scope.drawContext.transform.translate(-translateX, -translateY)
                    }
                }
            }

            2 -> {
                // Dots stepping away from the centre, the gradient bar and the selected mood
                moods.forEachIndexed { index, entry ->
                    if (index > 0) {
                        // Index 0 gets no dot. Each later dot sits at centre plus itemSpacing
                        // times index, lowered by stepOffset times (index + 1), e.g. index 2 with
                        // stepOffset 10 drops 30 px.
                        val step = Offset(0f, stepOffset.value * (index + 1))
                        scope.drawCircle(
                            color = MoodCategoryUtils.accentColor(entry.mood.moodCategory),
                            radius = dotSize / 2f,
                            center = scope.center + itemSpacing * index.toFloat() + step
                        )
                    }
                }
                // The bar's left edge is centre.x / 2, a quarter of the width, and its top is
                // itemSpacing.y above centre. It is half barWidth wide and is painted after the
                // dots, so it covers them.
                scope.drawRect(
                    brush = Brush.verticalGradient(listOf(gradientStart, gradientEnd.value)),
                    topLeft = Offset(scope.center.x / 2f, scope.center.y - itemSpacing.y),
                    size = Size(barWidth / 2f, barHeightPx)
                )
                val selected = selectedMood
                // Drawn last, so the selected mood's circle lies over the bar and dots; with no
                // selection it is skipped.
                if (selected != null) {
                    scope.drawCircle(
                        color = MoodCategoryUtils.accentColor(selected.mood.moodCategory),
                        radius = iconSize.value / 2f,
                        center = scope.center
                    )
                }
            }

            3 -> {
                // Icons for the revealed items, dots for the rest
                moods.forEachIndexed { index, entry ->
                    val itemOffset = itemSpacing * index.toFloat()
                    // Items below visibleCount become icons and the rest stay dots, e.g.
                    // visibleCount 2 shows icons for items 0 and 1.
                    if (index < visibleCount.value) {
                        val icon = icons.getOrNull(index)
                        if (icon != null) {
                            // Only itemOffset.y positions the icon, so every icon is centred
                            // horizontally at centre.x. The fixed iconSizePx is used here, not the
                            // animated iconSize.
                            val translateX = scope.center.x - iconRadiusPx
                            val translateY = itemOffset.y + scope.center.y - iconRadiusPx
                            scope.drawContext.transform.translate(translateX, translateY)
                            try {
                                with(icon) {
                                    scope.draw(size = Size(iconSizePx, iconSizePx))
                                }
                            } finally {
                                scope.drawContext.transform.translate(-translateX, -translateY)
                            }
                        }
                    } else {
                        // Unlike the icons, dots use the full offset, including its x part.
                        scope.drawCircle(
                            color = MoodCategoryUtils.accentColor(entry.mood.moodCategory),
                            radius = dotSize / 2f,
                            center = scope.center + itemOffset
                        )
                    }
                }
            }

            4 -> {
                // Names and counts beside each icon, then the gradient bar
                moods.forEachIndexed { index, entry ->
                    val itemOffset = itemSpacing * index.toFloat()
                    // The label origin is iconPaddingPx left of the icon's left edge, e.g.
                    // centre.x 200, radius 24, padding 16 and slideX 0 give 160.
                    val labelX = slideX.value + (scope.center.x - iconRadiusPx - iconPaddingPx)
                    // slideY is subtracted, so a growing value moves labels and icons upward.
                    val labelY = itemOffset.y + (scope.center.y - iconRadiusPx) - slideY.value
                    scope.drawContext.transform.translate(labelX, labelY)
                    try {
                        scope.drawText(
                            textMeasurer,
                            entry.mood.capitalizedName,
                            style = emotionNameStyle.copy(
                                color = MoodCategoryUtils.accentColor(entry.mood.moodCategory)
                            )
                        )
                        val count = entry.times
                        // Only exactly 1 takes the singular label; 0 and every other count take
                        // the plural.
                        val countText = if (count == 1) {
                            "$count $singularLabel"
                        } else {
                            "$count $pluralLabel"
                        }
                        // The count line sits iconRadiusPx + labelGapPx below the name's origin.
                        scope.drawText(
                            textMeasurer,
                            countText,
                            topLeft = Offset(0f, iconRadiusPx + labelGapPx),
                            style = countTextStyle.copy(color = countTargetColor)
                        )
                    } finally {
                        scope.drawContext.transform.translate(-labelX, -labelY)
                    }
                    // Icons come after the labels, so they cover any overlapping text. The
                    // translation uses the fixed iconRadiusPx while the size uses the animated
                    // iconSize.
                    val icon = icons.getOrNull(index)
                    if (icon != null) {
                        val iconX = slideX.value + (scope.center.x - iconRadiusPx)
                        val iconY = itemOffset.y + (scope.center.y - iconRadiusPx) - slideY.value
                        scope.drawContext.transform.translate(iconX, iconY)
                        try {
                            with(icon) {
                                scope.draw(size = Size(iconSize.value, iconSize.value))
                            }
                        } finally {
                            scope.drawContext.transform.translate(-iconX, -iconY)
                        }
                    }
                }
                // For example, centre.x 200, barWidth 8 and iconSize 48 give barLeft 172. The bar
                // is drawn from y 0, shifted by slideX, with its gradient ending at
                // legendGradientEnd.
                val barLeft = scope.center.x - barWidth / 2f - iconSize.value / 2f
                scope.drawRect(
                    brush = Brush.verticalGradient(listOf(gradientStart, legendGradientEnd.value)),
                    topLeft = Offset(slideX.value + barLeft, 0f),
                    size = Size(barWidth / 2f, barHeightPx)
                )
            }
        }
    }
}
