package shadow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.LocalAppColorPalette

/** Which way a shadow fades out: DOWN starts at the top edge, UP at the bottom edge. */
enum class ShadowDirection { UP, DOWN }

/**
 * A box whose background fades from the screen's background colour to transparent, so content
 * scrolling under it fades out at the edge; [content] sits on top.
 */
@Composable
fun ShadowBox(
    modifier: Modifier = Modifier,
    direction: ShadowDirection = ShadowDirection.UP,
    content: @Composable BoxScope.() -> Unit = {},
) {
    val background = LocalAppColorPalette.current.background
    val colors = listOf(background, background.copy(alpha = 0f))
    Box(
        modifier = modifier.background(
            Brush.verticalGradient(if (direction == ShadowDirection.DOWN) colors else colors.reversed())
        ),
        content = content,
    )
}
