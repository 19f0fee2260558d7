package app.ui.logo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.reveal.FadeReveal
import kotlinx.coroutines.CoroutineScope

/** The welcome logo: [content] fades in (run in [scope]) across the full width. */
@Composable
fun AnimatedLogoBox(
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    FadeReveal(modifier = modifier.fillMaxWidth(), scope = scope) {
        Column(modifier = Modifier.fillMaxWidth()) { content() }
    }
}
