package app.ui.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import animation.reveal.FadeSlideReveal
import kotlinx.coroutines.CoroutineScope

/** The onboarding steps' reveal: [content] fades and slides in from below after [delayMillis], run in [scope]. */
@Composable
fun AnimatedAppearance(
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    delayMillis: Long = 0L,
    content: @Composable () -> Unit,
) = FadeSlideReveal(modifier = modifier, scope = scope, delayMillis = delayMillis, onContent = content)
