package animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.reveal.FadeSlideReveal
import kotlinx.coroutines.CoroutineScope

/** Fades and slides [content] in over [durationMillis], [delayMillis] after it is first shown. */
@Composable
fun AnimatedContainer(
    modifier: Modifier,
    scope: CoroutineScope,
    durationMillis: Int,
    delayMillis: Long,
    content: @Composable () -> Unit,
) = FadeSlideReveal(modifier = modifier, scope = scope, durationMillis = durationMillis, delayMillis = delayMillis, onContent = content)
