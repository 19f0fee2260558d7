package animation.reveal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * [FadeSlideReveal] from [direction] after [delayMillis], sliding in over [height]; [content] is told whether the
 * reveal has started (false before the delay has passed).
 */
@Composable
fun DirectionalFadeSlideReveal(
    modifier: Modifier = Modifier,
    delayMillis: Long = 0L,
    direction: RevealDirection = RevealDirection.Bottom,
    height: Dp = 64.dp,
    content: @Composable (shown: Boolean) -> Unit,
) {
    var shown by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(delayMillis)
        shown = true
    }
    FadeSlideReveal(modifier = modifier, slideDistance = height.value, delayMillis = delayMillis, direction = direction) { content(shown) }
}
