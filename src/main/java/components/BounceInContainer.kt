/*
 * An entrance animation wrapper: on first composition it animates the scale from the given factor,
 * and the alpha from 0, to 1 over the same duration, applying both through a graphics layer.
 */
package components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows [content] starting at [scale] times its size and transparent, settling to its size over [durationMillis]. */
@Composable
fun BounceInContainer(
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    durationMillis: Int,
    scale: Float,
    content: @Composable () -> Unit,
) {
    val size = remember { Animatable(scale) }
    val alpha = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        // The alpha runs in the caller's scope, so it plays alongside the scale animation rather
        // than after it. It is therefore not cancelled with this effect.
        coroutineScope.launch { alpha.animateTo(1f, tween(durationMillis)) }
        size.animateTo(1f, tween(durationMillis))
    }
    Box(modifier.graphicsLayer {
        // The values are read inside the graphicsLayer block, so each frame updates only the
        // layer, without recomposing the content.
        scaleX = size.value
        scaleY = size.value
        this.alpha = alpha.value
    }) { content() }
}
