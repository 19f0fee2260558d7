/*
 * Draws one mood as an image of the given size, using the drawable chosen by getMoodIconRes, and
 * gives it no content description.
 */
package app.ui.friends

import androidx.glance.Image
import androidx.glance.layout.size
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.compose.ui.unit.Dp
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun MoodIconItem(mood: Mood, size: Dp) {
    val resId = getMoodIconRes(mood)
    Image(
        provider = ImageProvider(resId),
        contentDescription = null,
        modifier = GlanceModifier.size(size),
    )
}
