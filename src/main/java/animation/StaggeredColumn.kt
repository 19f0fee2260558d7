/*
 * Wraps a Column in AnimatedVisibility so that it fades in once, on its first composition, after
 * an optional delay. Spacing is applied between the children.
 */
package animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A column [spacing] apart that fades in [delayMillis] after it is first shown. */
@Composable
fun StaggeredColumn(
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    delayMillis: Long = 0L,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Starting at false with a target of true makes the fade run right away. remember keeps the
    // fade from replaying on recomposition.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // The fade lasts 300 ms after delayMillis, and the Long delay is narrowed to Int for tween.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(tween(durationMillis = 300, delayMillis = delayMillis.toInt())),
    ) {
        // The modifier goes on the inner Column, not on the animated wrapper.
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(spacing), content = content)
    }
}
