/*
 * Fills an entry's icon slot. For MEDIUM it draws a 36dp friend circle, with the mood preview over
 * the whole slot aligned to its end. For other sizes it draws only the preview.
 */
package app.ui.friends

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
internal fun MoodIconContent(
    size: MoodIconSize,
    name: String,
    uri: Uri?,
    moods: List<Mood>,
) {
    if (size == MoodIconSize.MEDIUM) {
        FriendCircleGlance(
            name = name,
            imageUri = uri,
            size = MoodEntryCardIconSize,
        )
    }
    Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        // MoodPreviewContent returns content that is invoked right away inside the Box.
        MoodPreviewContent(moods = moods)()
    }
}
