/*
 * Plays a one-time entrance for its content: a remembered transition state goes from hidden to
 * shown, AnimatedVisibility fades the panel in and slides it up, and a pill-shaped shadow is drawn
 * beneath without clipping the content.
 */
package app.ui.panel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp

/** A panel raised by [elevation] that slides up and fades in over [durationMillis] when it first shows. */
@Composable
fun AnimatedPanel(modifier: Modifier = Modifier, elevation: Dp, durationMillis: Long, content: @Composable () -> Unit) {
    // Starting false with target true makes the entrance run on first composition, and remember
    // keeps it from replaying on recomposition.
    val shown = remember { MutableTransitionState(false).apply { targetState = true } }
    val spec = tween<Float>(durationMillis.toInt())
    AnimatedVisibility(
        shown,
        modifier,
        enter = fadeIn(spec) + slideInVertically(tween(durationMillis.toInt())) { it },
    ) {
        Box(Modifier.shadow(elevation, RoundedCornerShape(50), clip = false)) { content() }
    }
}
