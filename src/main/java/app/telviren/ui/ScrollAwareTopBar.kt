/*
 * Draws a top bar whose look follows a ScrollState. The scroll position becomes a capped progress
 * value, which is passed to the leading and trailing slots, and a backdrop alpha. A backdrop box
 * sits beneath a row that puts the leading slot at the start and the trailing slot at the end.
 * Nothing is stored here: both values are recomputed whenever the scroll state changes and
 * triggers recomposition.
 */
package app.telviren.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette

@Composable
fun ScrollAwareTopBar(
    modifier: Modifier,
    scrollState: ScrollState = rememberScrollState(),
    leadingContent: (@Composable (Float) -> Unit)?,
    trailingContent: (@Composable RowScope.(Float) -> Unit)?,
    backgroundColor: Color = LocalAppColorPalette.current.background
) {
    // A maxValue of 0 means the content cannot scroll, and both ratios below fall back to 0
    // instead of dividing by zero. For example, value 450 of maxValue 600 gives a ratio of 0.75,
    // so progress is 0.7 and backdropAlpha is 0.25. The backdrop's alpha never goes above 0.5.
    val maxValue = scrollState.maxValue
    // Covered share of the scroll range, capped at 0.7
    val progress = (if (maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f)
        .coerceIn(0f, 0.7f)
    // The backdrop fades in over the second half of the scroll range
    val backdropAlpha = ((if (maxValue > 0) scrollState.value.toFloat() / scrollState.maxValue else 0f) - 0.5f)
        .coerceIn(0f, 0.5f)
    // Box stacks its children in order, so the backdrop is drawn first and the row is drawn over
    // it.
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .alpha(backdropAlpha)
                .background(backgroundColor)
        )
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(LocalAppColorPalette.current.headerBackground),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.spacingTiny),
            verticalAlignment = Alignment.Top
        ) {
            // Both slots receive the same capped progress, so they can animate in step with the
            // scroll.
            leadingContent?.invoke(progress)
            // The weighted spacer takes the free width, which pushes the trailing slot to the far
            // edge.
            Spacer(modifier = Modifier.weight(1f))
            // The trailing slot is a RowScope extension, so it is invoked with this row's scope
            // and can use row modifiers such as weight.
            trailingContent?.invoke(this, progress)
        }
    }
}
