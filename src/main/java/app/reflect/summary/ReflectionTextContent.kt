/*
 * Draws an icon label whose pixels are tinted by a brush. An offscreen graphics layer isolates the
 * label, and a cached draw step paints the brush over it. DrawCacheLambda and DrawLambda with kind
 * 0 supply that draw step.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import app.expandabletext.IconLabel as showIconLabel
import app.theme.AppDimensions
import app.theme.LocalTypography

@Composable
internal fun ReflectionTextContent(brush: Brush, text: String, iconRes: Int) {
    // Offscreen compositing lets the gradient blend only onto the drawn text
    val baseModifier = Modifier.graphicsLayer(
        compositingStrategy = CompositingStrategy.Offscreen
    )

    // Keyed on brush, so a new brush builds a new DrawCacheLambda and the cached drawing is
    // rebuilt, while the same brush reuses the current one.
    val drawGradientModifier = remember(brush) {
        DrawCacheLambda(0, brush)
    }

    // The cast is unchecked because DrawCacheLambda is typed (Any) -> Any; its kind 0 branch
    // returns the DrawResult from onDrawWithContent. Padding comes after drawWithCache, so the
    // tinted area also covers the padded space.
    @Suppress("UNCHECKED_CAST")
    val finalModifier = baseModifier
        .drawWithCache(drawGradientModifier as CacheDrawScope.() -> DrawResult)
        .padding(start = AppDimensions.appDimensions.current.spacingSmall)

    showIconLabel(
        text = text,
        iconRes = iconRes,
        style = LocalTypography.current.monoLabel,
        modifier = finalModifier
    )
}
