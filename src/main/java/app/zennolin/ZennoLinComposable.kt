package app.zennolin

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import animation.reveal.FadeSlideReveal
import kotlinx.coroutines.CoroutineScope

/** The step's text, revealed in [coroutineScope] with [horizontalPadding] on either side. */
@Composable
fun ZennoLinComposable(coroutineScope: CoroutineScope, horizontalPadding: Dp, content: @Composable () -> Unit) {
    FadeSlideReveal(modifier = Modifier.padding(horizontal = horizontalPadding), scope = coroutineScope, onContent = content)
}
