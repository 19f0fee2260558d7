/*
 * Hosts the emoji view in Compose. The factory is remembered per emoji and size, and update
 * rewrites the text on each recomposition without recreating the view.
 */
package emoji

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun showEmoji(
    emoji: String,
    textSize: TextUnit,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = remember(emoji, textSize) { EmojiTextFactory(emoji, textSize) },
        modifier = modifier,
        update = { it.text = emoji }
    )
}
